/*
 * Encodes LnUrlPayErrorData as two consecutive strings, paymentHash then reason, each handled by
 * the string converter.
 */
package com.telnenex.glsdk

public object FfiConverterTypeLnUrlPayErrorData: FfiConverterRustBuffer<LnUrlPayErrorData> {
    override fun read(buf: ByteBuffer): LnUrlPayErrorData {
        return LnUrlPayErrorData(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf)
        )
    }

    override fun allocationSize(value: LnUrlPayErrorData) = (
            FfiConverterString.allocationSize(value.`paymentHash`) +
            FfiConverterString.allocationSize(value.`reason`)
    )

    override fun write(value: LnUrlPayErrorData, buf: ByteBuffer) {
        // Read passes the first string it reads as the first constructor argument, so writing
        // reason first here would silently swap the two fields.
        FfiConverterString.write(value.`paymentHash`, buf)
        FfiConverterString.write(value.`reason`, buf)
    }
}
