/*
 * Stores a ULong as the 8 bytes of a signed Long, so values above Long.MAX_VALUE cross as
 * negatives and are read back unchanged.
 */
package com.telnenex.glsdk

object FfiConverterULong : FfiConverterRustBuffer<ULong> {
    override fun read(buf: ByteBuffer): ULong = buf.getLong().toULong()

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
