/*
 * Converts a list of PaymentTypeFilter values to and from a buffer, putting the element count as a
 * 4-byte Int before the elements; each element goes through FfiConverterTypePaymentTypeFilter.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceTypePaymentTypeFilter: FfiConverterRustBuffer<List<PaymentTypeFilter>> {
    override fun read(buf: ByteBuffer): List<PaymentTypeFilter> {
        val len = buf.getInt()
        return List<PaymentTypeFilter>(len) {
            FfiConverterTypePaymentTypeFilter.read(buf)
        }
    }

    override fun allocationSize(value: List<PaymentTypeFilter>): ULong {
        val sizeForLength = 4UL
        // Matches what write emits: 4 count bytes plus each element's size.
        val sizeForItems = value.sumOf { FfiConverterTypePaymentTypeFilter.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PaymentTypeFilter>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePaymentTypeFilter.write(it, buf)
        }
    }
}
