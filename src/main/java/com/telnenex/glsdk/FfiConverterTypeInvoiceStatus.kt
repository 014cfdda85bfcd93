/*
 * Maps invoice statuses to a 4-byte int holding the ordinal plus one, and back.
 */
package com.telnenex.glsdk

public object FfiConverterTypeInvoiceStatus: FfiConverterRustBuffer<InvoiceStatus> {
    // Variants are encoded as 1-based ordinals
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 1 gives entries[0], while 0 or a value past the entry count is rethrown
        // as a RuntimeException.
        InvoiceStatus.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: InvoiceStatus) = 4UL

    override fun write(value: InvoiceStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
