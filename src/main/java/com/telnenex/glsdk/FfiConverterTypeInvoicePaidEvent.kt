/*
 * Turns an invoice-paid event into four strings followed by an unsigned long, and back again.
 * read, allocationSize and write all walk the same field order, so a mismatch in any one of them
 * shifts every later field.
 */
package com.telnenex.glsdk

public object FfiConverterTypeInvoicePaidEvent: FfiConverterRustBuffer<InvoicePaidEvent> {
    override fun read(buf: ByteBuffer): InvoicePaidEvent {
        // The arguments are positional, so the order of the reads must match the constructor's
        // parameter order, which write follows by field name.
        return InvoicePaidEvent(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * The size is the sum of each field's own size, so the total covers exactly what write puts
     * out.
     */
    override fun allocationSize(value: InvoicePaidEvent) = (
            FfiConverterString.allocationSize(value.paymentHash) +
            FfiConverterString.allocationSize(value.bolt11) +
            FfiConverterString.allocationSize(value.preimage) +
            FfiConverterString.allocationSize(value.label) +
            FfiConverterULong.allocationSize(value.amountMsat)
    )

    override fun write(value: InvoicePaidEvent, buf: ByteBuffer) {
        FfiConverterString.write(value.paymentHash, buf)
        FfiConverterString.write(value.bolt11, buf)
        FfiConverterString.write(value.preimage, buf)
        FfiConverterString.write(value.label, buf)
        FfiConverterULong.write(value.amountMsat, buf)
    }
}
