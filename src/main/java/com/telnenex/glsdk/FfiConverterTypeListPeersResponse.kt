/*
 * Converts a ListPeersResponse to and from a byte buffer by encoding only its peers list, so read,
 * allocationSize and write all delegate to the peer-sequence converter.
 */
package com.telnenex.glsdk

public object FfiConverterTypeListPeersResponse: FfiConverterRustBuffer<ListPeersResponse> {
    override fun read(buf: ByteBuffer): ListPeersResponse {
        return ListPeersResponse(
            FfiConverterSequenceTypePeer.read(buf)
        )
    }

    override fun allocationSize(value: ListPeersResponse) = (
            FfiConverterSequenceTypePeer.allocationSize(value.`peers`)
    )

    override fun write(value: ListPeersResponse, buf: ByteBuffer) {
        FfiConverterSequenceTypePeer.write(value.`peers`, buf)
    }
}
