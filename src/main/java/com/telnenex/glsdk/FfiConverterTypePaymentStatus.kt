/*
 * Encodes a PaymentStatus as a four-byte integer holding its ordinal plus one, and decodes it
 * back.
 */
package com.telnenex.glsdk

object FfiConverterTypePaymentStatus: FfiConverterRustBuffer<PaymentStatus> {
    override fun read(buffer: ByteBuffer) = try {
        // A read value of 0, or one past the last entry, indexes outside entries and is rethrown
        // as RuntimeException.
        PaymentStatus.entries[buffer.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PaymentStatus) = 4UL

    override fun write(value: PaymentStatus, buffer: ByteBuffer) {
        buffer.putInt(value.ordinal + 1)
    }
}
