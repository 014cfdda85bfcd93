/*
 * Serializes each ParsedInput variant as a 4-byte tag followed by that variant's payload: Bolt11
 * carries a parsed invoice, while NodeId, LnUrl and LnUrlAddress each carry one string. read
 * switches on the tag, write puts the tag down before the payload, and allocationSize adds 4 to
 * the payload size. All three must agree on the tag numbers 1 to 4.
 */
package com.telnenex.glsdk

public object FfiConverterTypeParsedInput : FfiConverterRustBuffer<ParsedInput> {
    override fun read(buffer: ByteBuffer): ParsedInput {
        // Tags are one-based, so a tag of 3 reads a string and wraps it as LnUrl. Any other tag,
        // including 0, throws before any payload is read.
        return when(buffer.getInt()) {
            1 -> ParsedInput.Bolt11(
                FfiConverterTypeParsedInvoice.read(buffer),
                )
            2 -> ParsedInput.NodeId(
                FfiConverterString.read(buffer),
                )
            3 -> ParsedInput.LnUrl(
                FfiConverterString.read(buffer),
                )
            4 -> ParsedInput.LnUrlAddress(
                FfiConverterString.read(buffer),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each variant costs 4 bytes for the tag plus the size of its payload, never less than what
     * write puts down.
     */
    override fun allocationSize(value: ParsedInput) = when(value) {
        is ParsedInput.Bolt11 -> (
            4UL +
                FfiConverterTypeParsedInvoice.allocationSize(value.invoice)
            )
        is ParsedInput.NodeId -> (
            4UL +
                FfiConverterString.allocationSize(value.nodeId)
            )
        is ParsedInput.LnUrl -> (
            4UL +
                FfiConverterString.allocationSize(value.url)
            )
        is ParsedInput.LnUrlAddress -> (
            4UL +
                FfiConverterString.allocationSize(value.address)
            )
    }

    override fun write(value: ParsedInput, buffer: ByteBuffer) {
        when(value) {
            is ParsedInput.Bolt11 -> {
                // These tag numbers must match the cases in read, or a value would come back as a
                // different variant.
                buffer.putInt(1)
                FfiConverterTypeParsedInvoice.write(value.invoice, buffer)
                Unit
            }
            is ParsedInput.NodeId -> {
                buffer.putInt(2)
                FfiConverterString.write(value.nodeId, buffer)
                Unit
            }
            is ParsedInput.LnUrl -> {
                buffer.putInt(3)
                FfiConverterString.write(value.url, buffer)
                Unit
            }
            is ParsedInput.LnUrlAddress -> {
                buffer.putInt(4)
                FfiConverterString.write(value.address, buffer)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
