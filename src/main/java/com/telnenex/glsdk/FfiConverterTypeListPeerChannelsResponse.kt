/*
 * Encodes a peer-channels listing as just its channels sequence: read builds the response from
 * that one value, and the size and the write are the sequence converter's for value.channels.
 */
package com.telnenex.glsdk

public object FfiConverterTypeListPeerChannelsResponse: FfiConverterRustBuffer<ListPeerChannelsResponse> {
    override fun read(buf: ByteBuffer): ListPeerChannelsResponse {
        return ListPeerChannelsResponse(
            FfiConverterSequenceTypePeerChannel.read(buf),
        )
    }

    override fun allocationSize(value: ListPeerChannelsResponse) = (
        FfiConverterSequenceTypePeerChannel.allocationSize(value.channels)
    )

    override fun write(value: ListPeerChannelsResponse, buf: ByteBuffer) {
        FfiConverterSequenceTypePeerChannel.write(value.channels, buf)
    }
}
