/*
 * Encodes a list of Invoice values as a 4-byte count followed by each element, in list order,
 * using FfiConverterTypeInvoice for every element.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceTypeInvoice: FfiConverterRustBuffer<List<Invoice>> {
    override fun read(buf: ByteBuffer): List<Invoice> {
        val len = buf.getInt()
        // List(len) reads elements in index order, which matches the order write uses; a negative
        // count makes List throw.
        return List<Invoice>(len) {
            FfiConverterTypeInvoice.read(buf)
        }
    }

    override fun allocationSize(value: List<Invoice>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeInvoice.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Invoice>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeInvoice.write(it, buf)
        }
    }
}
