/*
 * Stores a PaymentType as a four-byte integer equal to its ordinal plus one, and maps that integer
 * back to the entry.
 */
package com.telnenex.glsdk

object FfiConverterTypePaymentType: FfiConverterRustBuffer<PaymentType> {
    override fun read(buffer: ByteBuffer) = try {
        // For example, 1 gives the first entry, and 0 gives index -1, which ends in
        // RuntimeException.
        PaymentType.entries[buffer.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PaymentType) = 4UL

    override fun write(value: PaymentType, buffer: ByteBuffer) {
        buffer.putInt(value.ordinal + 1)
    }
}
