/*
 * Encodes an OnchainReceiveResponse as its two strings, bech32 then p2tr, with no tag between
 * them. read, write and allocationSize must keep that order, or each address lands in the other
 * field.
 */
package com.telnenex.glsdk

public object FfiConverterTypeOnchainReceiveResponse: FfiConverterRustBuffer<OnchainReceiveResponse> {
    override fun read(buf: ByteBuffer): OnchainReceiveResponse {
        return OnchainReceiveResponse(
            bech32 = FfiConverterString.read(buf),
            p2tr = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: OnchainReceiveResponse) = (
            FfiConverterString.allocationSize(value.bech32) +
            FfiConverterString.allocationSize(value.p2tr)
    )

    override fun write(value: OnchainReceiveResponse, buf: ByteBuffer) {
        FfiConverterString.write(value.bech32, buf)
        FfiConverterString.write(value.p2tr, buf)
    }
}
