/*
 * Encodes a funds listing as a sequence of outputs followed by a sequence of channels, and read,
 * allocationSize and write all keep that order.
 */
package com.telnenex.glsdk

public object FfiConverterTypeListFundsResponse: FfiConverterRustBuffer<ListFundsResponse> {
    override fun read(buf: ByteBuffer): ListFundsResponse {
        return ListFundsResponse(
            FfiConverterSequenceTypeFundOutput.read(buf),
            FfiConverterSequenceTypeFundChannel.read(buf),
        )
    }

    /**
     * The size is the sum of both sequences' sizes, which matches the two writes below.
     */
    override fun allocationSize(value: ListFundsResponse) = (
            FfiConverterSequenceTypeFundOutput.allocationSize(value.outputs) +
            FfiConverterSequenceTypeFundChannel.allocationSize(value.channels)
    )

    override fun write(value: ListFundsResponse, buf: ByteBuffer) {
        FfiConverterSequenceTypeFundOutput.write(value.outputs, buf)
        FfiConverterSequenceTypeFundChannel.write(value.channels, buf)
    }
}
