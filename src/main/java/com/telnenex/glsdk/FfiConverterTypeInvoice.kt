/*
 * Converts an Invoice to and from the RustBuffer byte layout. read builds one from buf,
 * allocationSize gives the byte count that write will fill, and write emits the fields. The twelve
 * fields must come in the same order with the same converters in all three, or later fields are
 * read from the wrong offsets.
 */
package com.telnenex.glsdk

/**
 * Fields go back to back in the constructor's order; read, allocationSize and write keep it.
 */
object FfiConverterTypeInvoice : FfiConverterRustBuffer<Invoice> {
    /**
     * Each read advances buf, so the argument order is the field order. The status is decoded
     * fourth by FfiConverterTypeInvoiceStatus, and expiresAt is the only ULong that is not
     * optional.
     */
    override fun read(buf: ByteBuffer) = Invoice(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterTypeInvoiceStatus.read(buf),
        FfiConverterOptionalULong.read(buf),
        FfiConverterOptionalULong.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalULong.read(buf),
        FfiConverterULong.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
    )

    /**
     * Only expiresAt contributes a fixed 8 bytes. The status, strings and optional fields are each
     * sized by their own converter, so the total follows the values actually present.
     */
    override fun allocationSize(value: Invoice) = (
        FfiConverterString.allocationSize(value.label) +
        FfiConverterString.allocationSize(value.description) +
        FfiConverterString.allocationSize(value.paymentHash) +
        FfiConverterTypeInvoiceStatus.allocationSize(value.status) +
        FfiConverterOptionalULong.allocationSize(value.amountMsat) +
        FfiConverterOptionalULong.allocationSize(value.amountReceivedMsat) +
        FfiConverterOptionalString.allocationSize(value.bolt11) +
        FfiConverterOptionalString.allocationSize(value.bolt12) +
        FfiConverterOptionalULong.allocationSize(value.paidAt) +
        FfiConverterULong.allocationSize(value.expiresAt) +
        FfiConverterOptionalString.allocationSize(value.paymentPreimage) +
        FfiConverterOptionalString.allocationSize(value.destinationPubkey)
    )

    /**
     * Same order as read. For example, writing bolt12 before bolt11 would still fit the buffer,
     * but read would swap the two.
     */
    override fun write(value: Invoice, buf: ByteBuffer) {
        FfiConverterString.write(value.label, buf)
        FfiConverterString.write(value.description, buf)
        FfiConverterString.write(value.paymentHash, buf)
        FfiConverterTypeInvoiceStatus.write(value.status, buf)
        FfiConverterOptionalULong.write(value.amountMsat, buf)
        FfiConverterOptionalULong.write(value.amountReceivedMsat, buf)
        FfiConverterOptionalString.write(value.bolt11, buf)
        FfiConverterOptionalString.write(value.bolt12, buf)
        FfiConverterOptionalULong.write(value.paidAt, buf)
        FfiConverterULong.write(value.expiresAt, buf)
        FfiConverterOptionalString.write(value.paymentPreimage, buf)
        FfiConverterOptionalString.write(value.destinationPubkey, buf)
    }
}
