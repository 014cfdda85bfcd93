/*
 * Serializes a list of Payment values: write puts the size and then each element, read rebuilds
 * them in the same order, and allocationSize adds the 4-byte count to each element's size.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceTypePayment: FfiConverterRustBuffer<List<Payment>> {
    override fun read(buf: ByteBuffer): List<Payment> {
        val len = buf.getInt()
        return List<Payment>(len) {
            FfiConverterTypePayment.read(buf)
        }
    }

    override fun allocationSize(value: List<Payment>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypePayment.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Payment>, buf: ByteBuffer) {
        // An empty list writes only the count 0.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePayment.write(it, buf)
        }
    }
}
