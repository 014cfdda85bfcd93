/*
 * Reads and writes a PaymentTypeFilter as a four-byte integer that is its ordinal plus one, in
 * both directions.
 */
package com.telnenex.glsdk

object FfiConverterTypePaymentTypeFilter: FfiConverterRustBuffer<PaymentTypeFilter> {
    override fun read(buffer: ByteBuffer) = try {
        // Because of the minus one, a read of 2 selects the second declared entry, and any
        // out-of-range number raises RuntimeException.
        PaymentTypeFilter.entries[buffer.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PaymentTypeFilter) = 4UL

    override fun write(value: PaymentTypeFilter, buffer: ByteBuffer) {
        buffer.putInt(value.ordinal + 1)
    }
}
