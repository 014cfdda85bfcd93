/*
 * Serializes withdraw request data, four strings and two unsigned longs, field by field into a
 * buffer and back. read, allocationSize and write all walk the fields in one order: callback, k1,
 * default description, min withdrawable, max withdrawable, lnurl.
 */
package com.telnenex.glsdk

object FfiConverterTypeLnUrlWithdrawRequestData : FfiConverterRustBuffer<LnUrlWithdrawRequestData> {
    /**
     * Arguments are positional, so this read order must match both the constructor's parameter
     * order and write's order. Swapping two string reads would yield wrong values without any
     * error.
     */
    override fun read(buffer: ByteBuffer) = LnUrlWithdrawRequestData(
        FfiConverterString.read(buffer),
        FfiConverterString.read(buffer),
        FfiConverterString.read(buffer),
        FfiConverterULong.read(buffer),
        FfiConverterULong.read(buffer),
        FfiConverterString.read(buffer),
    )

    override fun allocationSize(value: LnUrlWithdrawRequestData) = (
            FfiConverterString.allocationSize(value.`callback`) +
            FfiConverterString.allocationSize(value.`k1`) +
            FfiConverterString.allocationSize(value.`defaultDescription`) +
            FfiConverterULong.allocationSize(value.`minWithdrawable`) +
            FfiConverterULong.allocationSize(value.`maxWithdrawable`) +
            FfiConverterString.allocationSize(value.`lnurl`)
    )

    override fun write(value: LnUrlWithdrawRequestData, buffer: ByteBuffer) {
            FfiConverterString.write(value.`callback`, buffer)
            FfiConverterString.write(value.`k1`, buffer)
            FfiConverterString.write(value.`defaultDescription`, buffer)
            FfiConverterULong.write(value.`minWithdrawable`, buffer)
            FfiConverterULong.write(value.`maxWithdrawable`, buffer)
            FfiConverterString.write(value.`lnurl`, buffer)
    }
}
