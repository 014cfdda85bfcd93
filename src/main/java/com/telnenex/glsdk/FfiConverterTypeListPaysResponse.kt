/*
 * Encodes a pays listing as its single pays sequence, so read, allocationSize and write each pass
 * straight through to the sequence converter and add nothing of their own.
 */
package com.telnenex.glsdk

public object FfiConverterTypeListPaysResponse: FfiConverterRustBuffer<ListPaysResponse> {
    override fun read(buf: ByteBuffer): ListPaysResponse {
        return ListPaysResponse(
            FfiConverterSequenceTypePay.read(buf),
        )
    }

    override fun allocationSize(value: ListPaysResponse) = (
        FfiConverterSequenceTypePay.allocationSize(value.pays)
    )

    override fun write(value: ListPaysResponse, buf: ByteBuffer) {
        FfiConverterSequenceTypePay.write(value.pays, buf)
    }
}
