/*
 * Wraps the single invoice string of a successful withdraw. Its size and bytes are exactly those
 * of that string, so the record adds no framing of its own.
 */
package com.telnenex.glsdk

object FfiConverterTypeLnUrlWithdrawSuccessData : FfiConverterRustBuffer<LnUrlWithdrawSuccessData> {
    override fun read(buffer: ByteBuffer) = LnUrlWithdrawSuccessData(
        FfiConverterString.read(buffer),
    )

    override fun allocationSize(value: LnUrlWithdrawSuccessData) = (
            FfiConverterString.allocationSize(value.`invoice`)
    )

    override fun write(value: LnUrlWithdrawSuccessData, buffer: ByteBuffer) {
            FfiConverterString.write(value.`invoice`, buffer)
    }
}
