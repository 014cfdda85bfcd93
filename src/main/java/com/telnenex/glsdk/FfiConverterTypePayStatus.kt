/*
 * Encodes a PayStatus as a 4-byte int equal to its ordinal plus one, and reads it back by
 * subtracting one.
 */
package com.telnenex.glsdk

public object FfiConverterTypePayStatus : FfiConverterRustBuffer<PayStatus> {
    override fun read(buffer: ByteBuffer): PayStatus =
        try {
            // An out-of-range tag, such as 0, throws.
            PayStatus.entries[buffer.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: PayStatus) = 4UL

    override fun write(value: PayStatus, buffer: ByteBuffer) {
        buffer.putInt(value.ordinal + 1)
    }
}
