/*
 * Serializes a list of FundOutput records as a 4-byte count followed by each record in
 * FfiConverterTypeFundOutput's form.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceTypeFundOutput: FfiConverterRustBuffer<List<FundOutput>> {
    override fun read(buf: ByteBuffer): List<FundOutput> {
        val len = buf.getInt()
        // Records are read one after another; a count larger than the records actually present
        // fails inside the item reads.
        return List<FundOutput>(len) {
            FfiConverterTypeFundOutput.read(buf)
        }
    }

    /**
     * An empty list takes just the four count bytes.
     */
    override fun allocationSize(value: List<FundOutput>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeFundOutput.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<FundOutput>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeFundOutput.write(it, buf)
        }
    }
}
