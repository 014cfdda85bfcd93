/*
 * Converts a ReceiveResponse to and from a byte buffer as its bolt11 string followed by its
 * openingFeeMsat ULong, with read, write and allocationSize all keeping that order.
 */
package com.telnenex.glsdk

object FfiConverterTypeReceiveResponse: FfiConverterRustBuffer<ReceiveResponse> {
    /**
     * Fields are read positionally, so this order must mirror write or bytes land in the wrong
     * field.
     */
    override fun read(buffer: ByteBuffer): ReceiveResponse {
        return ReceiveResponse(
            FfiConverterString.read(buffer),
            FfiConverterULong.read(buffer),
        )
    }

    override fun allocationSize(value: ReceiveResponse) = (
            FfiConverterString.allocationSize(value.bolt11) +
            FfiConverterULong.allocationSize(value.openingFeeMsat)
    )

    override fun write(value: ReceiveResponse, buffer: ByteBuffer) {
        FfiConverterString.write(value.bolt11, buffer)
        FfiConverterULong.write(value.openingFeeMsat, buffer)
    }
}
