/*
 * Converts a withdraw request to and from a byte buffer by handing each of its three fields to its
 * own converter: the nested request data, the msat amount and the optional description. All three
 * methods keep that same order.
 */
package com.telnenex.glsdk

object FfiConverterTypeLnUrlWithdrawRequest : FfiConverterRustBuffer<LnUrlWithdrawRequest> {
    override fun read(buffer: ByteBuffer) = LnUrlWithdrawRequest(
        FfiConverterTypeLnUrlWithdrawRequestData.read(buffer),
        FfiConverterULong.read(buffer),
        FfiConverterOptionalString.read(buffer),
    )

    /**
     * The size is the sum of the three field sizes, so it matches exactly what write emits.
     */
    override fun allocationSize(value: LnUrlWithdrawRequest) = (
            FfiConverterTypeLnUrlWithdrawRequestData.allocationSize(value.`data`) +
            FfiConverterULong.allocationSize(value.`amountMsat`) +
            FfiConverterOptionalString.allocationSize(value.`description`)
    )

    override fun write(value: LnUrlWithdrawRequest, buffer: ByteBuffer) {
            FfiConverterTypeLnUrlWithdrawRequestData.write(value.`data`, buffer)
            FfiConverterULong.write(value.`amountMsat`, buffer)
            FfiConverterOptionalString.write(value.`description`, buffer)
    }
}
