/*
 * Converts a Pay record to and from a byte buffer as thirteen fields in a fixed order: the payment
 * hash, a status encoded by FfiConverterTypePayStatus, then strings, unsigned longs and their
 * optional forms. Each field goes through the converter for its type. The buffer carries no field
 * names, so read, write and allocationSize must walk the same sequence.
 */
package com.telnenex.glsdk

public object FfiConverterTypePay: FfiConverterRustBuffer<Pay> {
    override fun read(buffer: ByteBuffer): Pay {
        return Pay(
            paymentHash = FfiConverterString.read(buffer),
            status = FfiConverterTypePayStatus.read(buffer),
            destinationPubkey = FfiConverterOptionalString.read(buffer),
            amountMsat = FfiConverterOptionalULong.read(buffer),
            amountSentMsat = FfiConverterOptionalULong.read(buffer),
            label = FfiConverterOptionalString.read(buffer),
            bolt11 = FfiConverterOptionalString.read(buffer),
            description = FfiConverterOptionalString.read(buffer),
            bolt12 = FfiConverterOptionalString.read(buffer),
            preimage = FfiConverterOptionalString.read(buffer),
            createdAt = FfiConverterULong.read(buffer),
            completedAt = FfiConverterOptionalULong.read(buffer),
            numberOfParts = FfiConverterOptionalULong.read(buffer),
        )
    }

    /**
     * Each term uses the same converter that write uses for that field; for example, status always
     * adds 4.
     */
    override fun allocationSize(value: Pay) = (
            FfiConverterString.allocationSize(value.paymentHash) +
            FfiConverterTypePayStatus.allocationSize(value.status) +
            FfiConverterOptionalString.allocationSize(value.destinationPubkey) +
            FfiConverterOptionalULong.allocationSize(value.amountMsat) +
            FfiConverterOptionalULong.allocationSize(value.amountSentMsat) +
            FfiConverterOptionalString.allocationSize(value.label) +
            FfiConverterOptionalString.allocationSize(value.bolt11) +
            FfiConverterOptionalString.allocationSize(value.description) +
            FfiConverterOptionalString.allocationSize(value.bolt12) +
            FfiConverterOptionalString.allocationSize(value.preimage) +
            FfiConverterULong.allocationSize(value.createdAt) +
            FfiConverterOptionalULong.allocationSize(value.completedAt) +
            FfiConverterOptionalULong.allocationSize(value.numberOfParts)
    )

    override fun write(value: Pay, buffer: ByteBuffer) {
        FfiConverterString.write(value.paymentHash, buffer)
        // Adding, removing or reordering a field needs the same change in read and allocationSize,
        // or the later fields are decoded from the wrong bytes.
        FfiConverterTypePayStatus.write(value.status, buffer)
        FfiConverterOptionalString.write(value.destinationPubkey, buffer)
        FfiConverterOptionalULong.write(value.amountMsat, buffer)
        FfiConverterOptionalULong.write(value.amountSentMsat, buffer)
        FfiConverterOptionalString.write(value.label, buffer)
        FfiConverterOptionalString.write(value.bolt11, buffer)
        FfiConverterOptionalString.write(value.description, buffer)
        FfiConverterOptionalString.write(value.bolt12, buffer)
        FfiConverterOptionalString.write(value.preimage, buffer)
        FfiConverterULong.write(value.createdAt, buffer)
        FfiConverterOptionalULong.write(value.completedAt, buffer)
        FfiConverterOptionalULong.write(value.numberOfParts, buffer)
    }
}
