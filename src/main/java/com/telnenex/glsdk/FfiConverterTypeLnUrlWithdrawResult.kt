/*
 * Encodes the two-variant withdraw result as a 4-byte integer tag followed by the chosen variant's
 * payload: 1 for Ok with success data, 2 for ErrorStatus with error data. read dispatches on the
 * tag, allocationSize adds the tag's 4 bytes to the payload size, and write emits the same tags.
 */
package com.telnenex.glsdk

object FfiConverterTypeLnUrlWithdrawResult : FfiConverterRustBuffer<LnUrlWithdrawResult>{
    override fun read(buffer: ByteBuffer): LnUrlWithdrawResult {
        // Any tag other than 1 or 2, such as 0 or 3, throws instead of returning a value.
        return when(buffer.getInt()) {
            1 -> LnUrlWithdrawResult.Ok(
                FfiConverterTypeLnUrlWithdrawSuccessData.read(buffer),
                )
            2 -> LnUrlWithdrawResult.ErrorStatus(
                FfiConverterTypeLnUrlErrorData.read(buffer),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: LnUrlWithdrawResult) = when(value) {
        is LnUrlWithdrawResult.Ok -> (
            4UL
            + FfiConverterTypeLnUrlWithdrawSuccessData.allocationSize(value.`data`)
        )
        is LnUrlWithdrawResult.ErrorStatus -> (
            4UL
            + FfiConverterTypeLnUrlErrorData.allocationSize(value.`data`)
        )
    }

    override fun write(value: LnUrlWithdrawResult, buffer: ByteBuffer) {
        when(value) {
            is LnUrlWithdrawResult.Ok -> {
                buffer.putInt(1)
                FfiConverterTypeLnUrlWithdrawSuccessData.write(value.`data`, buffer)
                Unit
            }
            is LnUrlWithdrawResult.ErrorStatus -> {
                buffer.putInt(2)
                FfiConverterTypeLnUrlErrorData.write(value.`data`, buffer)
                Unit
            }
        }
    }
}
