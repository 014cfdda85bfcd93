/*
 * Converts a SendResponse to and from a byte buffer as seven fields laid end to end: a pay status,
 * two strings, an optional string, two ULongs and a UInt. read, allocationSize and write walk the
 * fields in the same order, so any added field must go in all three at the same position.
 */
package com.telnenex.glsdk

object FfiConverterTypeSendResponse: FfiConverterRustBuffer<SendResponse> {
    /**
     * amountMsat and amountSentMsat are both read by the same ULong converter, so swapping their
     * order would quietly exchange the two amounts without raising an error.
     */
    override fun read(buffer: ByteBuffer): SendResponse {
        return SendResponse(
            FfiConverterTypePayStatus.read(buffer),
            FfiConverterString.read(buffer),
            FfiConverterString.read(buffer),
            FfiConverterOptionalString.read(buffer),
            FfiConverterULong.read(buffer),
            FfiConverterULong.read(buffer),
            FfiConverterUInt.read(buffer),
        )
    }

    /**
     * Summed per field so the buffer is sized before write; the strings make the total depend on
     * each value's content.
     */
    override fun allocationSize(value: SendResponse) = (
            FfiConverterTypePayStatus.allocationSize(value.status) +
            FfiConverterString.allocationSize(value.preimage) +
            FfiConverterString.allocationSize(value.paymentHash) +
            FfiConverterOptionalString.allocationSize(value.destinationPubkey) +
            FfiConverterULong.allocationSize(value.amountMsat) +
            FfiConverterULong.allocationSize(value.amountSentMsat) +
            FfiConverterUInt.allocationSize(value.parts)
    )

    override fun write(value: SendResponse, buffer: ByteBuffer) {
        FfiConverterTypePayStatus.write(value.status, buffer)
        FfiConverterString.write(value.preimage, buffer)
        FfiConverterString.write(value.paymentHash, buffer)
        FfiConverterOptionalString.write(value.destinationPubkey, buffer)
        FfiConverterULong.write(value.amountMsat, buffer)
        FfiConverterULong.write(value.amountSentMsat, buffer)
        FfiConverterUInt.write(value.parts, buffer)
    }
}
