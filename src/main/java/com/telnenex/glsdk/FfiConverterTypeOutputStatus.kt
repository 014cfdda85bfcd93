/*
 * Encodes an OutputStatus as a 4-byte int holding its ordinal plus one, and decodes it by
 * subtracting one.
 */
package com.telnenex.glsdk

public object FfiConverterTypeOutputStatus : FfiConverterRustBuffer<OutputStatus> {
    override fun read(buffer: ByteBuffer): OutputStatus =
        try {
            // A tag of 1 maps to entries[0]; a tag of 0, or one past the last entry, throws.
            OutputStatus.entries[buffer.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: OutputStatus) = 4UL

    override fun write(value: OutputStatus, buffer: ByteBuffer) {
        buffer.putInt(value.ordinal + 1)
    }
}
