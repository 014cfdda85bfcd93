package com.telnenex.glsdk

/**
 * Encoded as a 4-byte variant tag followed by that variant's single field: 1 Bolt11, 2 NodeId, 3
 * LnUrlPay, 4 LnUrlWithdraw.
 */
object FfiConverterTypeResolvedInput: FfiConverterRustBuffer<ResolvedInput> {
    override fun read(buffer: ByteBuffer): ResolvedInput {
        // The tag numbers here must match those put in write. Any other tag, including 0, throws,
        // since the bytes after it cannot be interpreted.
        return when(buffer.getInt()) {
            1 -> ResolvedInput.Bolt11(
                FfiConverterTypeParsedInvoice.read(buffer),
                )
            2 -> ResolvedInput.NodeId(
                FfiConverterString.read(buffer),
                )
            3 -> ResolvedInput.LnUrlPay(
                FfiConverterTypeLnUrlPayRequestData.read(buffer),
                )
            4 -> ResolvedInput.LnUrlWithdraw(
                FfiConverterTypeLnUrlWithdrawRequestData.read(buffer),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch is 4 bytes for the tag plus the field's own size, so the total must never be less
     * than what write emits.
     */
    override fun allocationSize(value: ResolvedInput): ULong {
        return when(value) {
            is ResolvedInput.Bolt11 -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeParsedInvoice.allocationSize(value.invoice)
            )
            is ResolvedInput.NodeId -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.nodeId)
            )
            is ResolvedInput.LnUrlPay -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeLnUrlPayRequestData.allocationSize(value.data)
            )
            is ResolvedInput.LnUrlWithdraw -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterTypeLnUrlWithdrawRequestData.allocationSize(value.data)
            )
        }
    }

    override fun write(value: ResolvedInput, buffer: ByteBuffer) {
        when(value) {
            is ResolvedInput.Bolt11 -> {
                // Tags start at 1, and changing a number here without changing read breaks round
                // trips.
                buffer.putInt(1)
                FfiConverterTypeParsedInvoice.write(value.invoice, buffer)
            }
            is ResolvedInput.NodeId -> {
                buffer.putInt(2)
                FfiConverterString.write(value.nodeId, buffer)
            }
            is ResolvedInput.LnUrlPay -> {
                buffer.putInt(3)
                FfiConverterTypeLnUrlPayRequestData.write(value.data, buffer)
            }
            is ResolvedInput.LnUrlWithdraw -> {
                buffer.putInt(4)
                FfiConverterTypeLnUrlWithdrawRequestData.write(value.data, buffer)
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
