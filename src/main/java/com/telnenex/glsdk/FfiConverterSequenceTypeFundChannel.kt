/*
 * Serializes a list of FundChannel records as a 4-byte count followed by each record in
 * FfiConverterTypeFundChannel's form.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceTypeFundChannel: FfiConverterRustBuffer<List<FundChannel>> {
    override fun read(buf: ByteBuffer): List<FundChannel> {
        val len = buf.getInt()
        // The items are read in order straight after the count, and each read leaves the buffer
        // positioned at the start of the next record.
        return List<FundChannel>(len) {
            FfiConverterTypeFundChannel.read(buf)
        }
    }

    /**
     * An empty list takes just the four count bytes.
     */
    override fun allocationSize(value: List<FundChannel>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeFundChannel.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<FundChannel>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeFundChannel.write(it, buf)
        }
    }
}
