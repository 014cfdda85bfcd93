/*
 * Encodes list indexes the same way as invoice statuses, as a 4-byte int equal to the ordinal plus
 * one.
 */
package com.telnenex.glsdk

public object FfiConverterTypeListIndex: FfiConverterRustBuffer<ListIndex> {
    // Variants are encoded as 1-based ordinals
    override fun read(buf: ByteBuffer) = try {
        ListIndex.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ListIndex) = 4UL

    override fun write(value: ListIndex, buf: ByteBuffer) {
        // Reordering the enum's entries changes these wire values.
        buf.putInt(value.ordinal + 1)
    }
}
