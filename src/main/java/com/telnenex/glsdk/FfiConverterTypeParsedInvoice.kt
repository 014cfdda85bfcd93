/*
 * Converts a ParsedInvoice to and from a byte buffer as its seven fields laid end to end, with no
 * tags or field names. Because of this, read, write and allocationSize must list the fields in the
 * same order.
 */
package com.telnenex.glsdk

public object FfiConverterTypeParsedInvoice: FfiConverterRustBuffer<ParsedInvoice> {
    override fun read(buffer: ByteBuffer): ParsedInvoice {
        return ParsedInvoice(
            bolt11 = FfiConverterString.read(buffer),
            payeePubkey = FfiConverterOptionalString.read(buffer),
            paymentHash = FfiConverterString.read(buffer),
            description = FfiConverterOptionalString.read(buffer),
            amountMsat = FfiConverterOptionalULong.read(buffer),
            expiry = FfiConverterULong.read(buffer),
            timestamp = FfiConverterULong.read(buffer),
        )
    }

    /**
     * The size is the sum of the seven field sizes, each taken from the same converter that writes
     * that field.
     */
    override fun allocationSize(value: ParsedInvoice) = (
            FfiConverterString.allocationSize(value.bolt11) +
            FfiConverterOptionalString.allocationSize(value.payeePubkey) +
            FfiConverterString.allocationSize(value.paymentHash) +
            FfiConverterOptionalString.allocationSize(value.description) +
            FfiConverterOptionalULong.allocationSize(value.amountMsat) +
            FfiConverterULong.allocationSize(value.expiry) +
            FfiConverterULong.allocationSize(value.timestamp)
    )

    override fun write(value: ParsedInvoice, buffer: ByteBuffer) {
        FfiConverterString.write(value.bolt11, buffer)
        FfiConverterOptionalString.write(value.payeePubkey, buffer)
        FfiConverterString.write(value.paymentHash, buffer)
        FfiConverterOptionalString.write(value.description, buffer)
        FfiConverterOptionalULong.write(value.amountMsat, buffer)
        FfiConverterULong.write(value.expiry, buffer)
        FfiConverterULong.write(value.timestamp, buffer)
    }
}
