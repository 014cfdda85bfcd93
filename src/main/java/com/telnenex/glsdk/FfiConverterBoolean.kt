/*
 * Carries a Boolean as one byte: write puts 1 or 0, and read treats any nonzero byte as true.
 */
package com.telnenex.glsdk

object FfiConverterBoolean : FfiConverterRustBuffer<Boolean> {
    override fun read(buf: ByteBuffer): Boolean = buf.get().toInt() != 0

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put((if (value) 1 else 0).toByte())
    }
}
