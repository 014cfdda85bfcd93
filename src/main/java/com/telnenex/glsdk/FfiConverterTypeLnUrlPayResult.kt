package com.telnenex.glsdk

public object FfiConverterTypeLnUrlPayResult : FfiConverterRustBuffer<LnUrlPayResult> {
    override fun read(buf: ByteBuffer): LnUrlPayResult {
        // A leading Int tag picks the variant: 1 EndpointSuccess, 2 EndpointError, 3 PayError. Any
        // other tag stops decoding, since the payload layout is unknown.
        return when(buf.getInt()) {
            1 -> LnUrlPayResult.EndpointSuccess(
                FfiConverterTypeLnUrlPaySuccessData.read(buf),
                )
            2 -> LnUrlPayResult.EndpointError(
                FfiConverterTypeLnUrlErrorData.read(buf),
                )
            3 -> LnUrlPayResult.PayError(
                FfiConverterTypeLnUrlPayErrorData.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each variant is 4 bytes of tag plus its payload, e.g. EndpointError is 4 plus its reason
     * string's size.
     */
    override fun allocationSize(value: LnUrlPayResult) = when(value) {
        is LnUrlPayResult.EndpointSuccess -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeLnUrlPaySuccessData.allocationSize(value.`data`)
            )
        }
        is LnUrlPayResult.EndpointError -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeLnUrlErrorData.allocationSize(value.`data`)
            )
        }
        is LnUrlPayResult.PayError -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeLnUrlPayErrorData.allocationSize(value.`data`)
            )
        }
    }

    override fun write(value: LnUrlPayResult, buf: ByteBuffer) {
        // These tags must match the ones read expects; renumbering only one side breaks decoding.
        when(value) {
            is LnUrlPayResult.EndpointSuccess -> {
                buf.putInt(1)
                FfiConverterTypeLnUrlPaySuccessData.write(value.`data`, buf)
                Unit
            }
            is LnUrlPayResult.EndpointError -> {
                buf.putInt(2)
                FfiConverterTypeLnUrlErrorData.write(value.`data`, buf)
                Unit
            }
            is LnUrlPayResult.PayError -> {
                buf.putInt(3)
                FfiConverterTypeLnUrlPayErrorData.write(value.`data`, buf)
                Unit
            }
        }
    }
}
