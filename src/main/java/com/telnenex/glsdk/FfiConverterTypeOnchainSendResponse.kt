/*
 * Converts an OnchainSendResponse to and from a byte buffer by passing its three fields, in the
 * fixed order tx, txid and psbt, to the matching field converter.
 */
package com.telnenex.glsdk

public object FfiConverterTypeOnchainSendResponse: FfiConverterRustBuffer<OnchainSendResponse> {
    override fun read(buffer: ByteBuffer): OnchainSendResponse {
        return OnchainSendResponse(
            tx = FfiConverterByteArray.read(buffer),
            txid = FfiConverterString.read(buffer),
            psbt = FfiConverterString.read(buffer),
        )
    }

    override fun allocationSize(value: OnchainSendResponse) = (
            FfiConverterByteArray.allocationSize(value.tx) +
            FfiConverterString.allocationSize(value.txid) +
            FfiConverterString.allocationSize(value.psbt)
    )

    override fun write(value: OnchainSendResponse, buffer: ByteBuffer) {
        // The buffer holds no field names, so write must keep the same field order as read and
        // allocationSize.
        FfiConverterByteArray.write(value.tx, buffer)
        FfiConverterString.write(value.txid, buffer)
        FfiConverterString.write(value.psbt, buffer)
    }
}
