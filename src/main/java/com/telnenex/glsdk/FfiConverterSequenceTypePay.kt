/*
 * Reads and writes a list of Pay values as an Int count and then the elements, each handled by
 * FfiConverterTypePay.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceTypePay: FfiConverterRustBuffer<List<Pay>> {
    override fun read(buf: ByteBuffer): List<Pay> {
        val len = buf.getInt()
        return List<Pay>(len) {
            FfiConverterTypePay.read(buf)
        }
    }

    override fun allocationSize(value: List<Pay>): ULong {
        // Example: two Pay items of 12 bytes each need 4 + 24 = 28 bytes.
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypePay.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Pay>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePay.write(it, buf)
        }
    }
}
