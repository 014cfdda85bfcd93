/*
 * Serializes a byte array as a 4-byte length and then its bytes, so a 3-byte array takes 7 bytes.
 */
package com.telnenex.glsdk

/**
 * A 4-byte length, then the bytes.
 */
object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray = buf.get(buf.getInt())

    override fun allocationSize(value: ByteArray) = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}
