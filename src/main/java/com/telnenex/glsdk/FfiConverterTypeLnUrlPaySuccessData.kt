/*
 * Encodes LnUrlPaySuccessData as the payment preimage string followed by an optional processed
 * success action, delegating each field to its converter.
 */
package com.telnenex.glsdk

public object FfiConverterTypeLnUrlPaySuccessData: FfiConverterRustBuffer<LnUrlPaySuccessData> {
    override fun read(buf: ByteBuffer): LnUrlPaySuccessData {
        return LnUrlPaySuccessData(
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeSuccessActionProcessed.read(buf)
        )
    }

    override fun allocationSize(value: LnUrlPaySuccessData) = (
            FfiConverterString.allocationSize(value.`paymentPreimage`) +
            FfiConverterOptionalTypeSuccessActionProcessed.allocationSize(value.`successAction`)
    )

    override fun write(value: LnUrlPaySuccessData, buf: ByteBuffer) {
        FfiConverterString.write(value.`paymentPreimage`, buf)
        // successAction may be null, and that case is left to the optional converter, which read
        // also uses at this same position after the preimage.
        FfiConverterOptionalTypeSuccessActionProcessed.write(value.`successAction`, buf)
    }
}
