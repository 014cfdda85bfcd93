/*
 * Stores a UInt as the 4 bytes of a signed Int, so 4294967295u crosses as -1 and is read back
 * unchanged.
 */
package com.telnenex.glsdk

object FfiConverterUInt : FfiConverterRustBuffer<UInt> {
    override fun read(buf: ByteBuffer): UInt = buf.getInt().toUInt()

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}
