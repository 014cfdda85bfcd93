/*
 * Serializes a list of strings as a 4-byte count followed by each string, in order, in
 * FfiConverterString's form.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceString: FfiConverterRustBuffer<List<String>> {
    /**
     * Exactly len strings are read; a count of 0 returns an empty list and consumes nothing beyond
     * the count.
     */
    override fun read(buf: ByteBuffer): MutableList<String> {
        val len = buf.getInt()
        return MutableList<String>(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun allocationSize(value: List<String>): ULong {
        val sizeForLength = 4UL
        // Each element's size is added separately, so the total grows with the strings' own
        // lengths.
        val sizeForItems = value.sumOf { FfiConverterString.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterString.write(it, buf)
        }
    }
}
