/*
 * Encodes LnUrlPayRequest as its nested request data, the msat amount, an optional comment and an
 * optional validation flag, in that fixed order for both read and write.
 */
package com.telnenex.glsdk

public object FfiConverterTypeLnUrlPayRequest: FfiConverterRustBuffer<LnUrlPayRequest> {
    override fun read(buf: ByteBuffer): LnUrlPayRequest {
        return LnUrlPayRequest(
            FfiConverterTypeLnUrlPayRequestData.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalBoolean.read(buf)
        )
    }

    /**
     * The size is the sum of each field's converter size, so it must cover exactly the fields that
     * write emits.
     */
    override fun allocationSize(value: LnUrlPayRequest) = (
            FfiConverterTypeLnUrlPayRequestData.allocationSize(value.`data`) +
            FfiConverterULong.allocationSize(value.`amountMsat`) +
            FfiConverterOptionalString.allocationSize(value.`comment`) +
            FfiConverterOptionalBoolean.allocationSize(value.`validateSuccessActionUrl`)
    )

    override fun write(value: LnUrlPayRequest, buf: ByteBuffer) {
        FfiConverterTypeLnUrlPayRequestData.write(value.`data`, buf)
        FfiConverterULong.write(value.`amountMsat`, buf)
        FfiConverterOptionalString.write(value.`comment`, buf)
        FfiConverterOptionalBoolean.write(value.`validateSuccessActionUrl`, buf)
    }
}
