/*
 * Serializes LnUrlErrorData as its single reason field, so read, allocationSize and write all
 * delegate to the string converter and the encoded form is just that string.
 */
package com.telnenex.glsdk

public object FfiConverterTypeLnUrlErrorData: FfiConverterRustBuffer<LnUrlErrorData> {
    override fun read(buf: ByteBuffer): LnUrlErrorData {
        return LnUrlErrorData(
            FfiConverterString.read(buf)
        )
    }

    override fun allocationSize(value: LnUrlErrorData) = (
            FfiConverterString.allocationSize(value.`reason`)
    )

    override fun write(value: LnUrlErrorData, buf: ByteBuffer) {
        FfiConverterString.write(value.`reason`, buf)
    }
}
