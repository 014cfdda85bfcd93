/*
 * Wraps the PaymentTypeFilter list converter so that the whole list may be absent.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalSequenceTypePaymentTypeFilter : FfiConverterRustBuffer<List<PaymentTypeFilter>?> {
    override fun read(buf: ByteBuffer): List<PaymentTypeFilter>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypePaymentTypeFilter.read(buf)
    }

    /**
     * Null and an empty list are different: null is a single zero byte, while an empty list writes
     * flag 1 and then whatever the sequence converter writes for zero items.
     */
    override fun allocationSize(value: List<PaymentTypeFilter>?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterSequenceTypePaymentTypeFilter.allocationSize(value)
    }

    override fun write(value: List<PaymentTypeFilter>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypePaymentTypeFilter.write(value, buf)
        }
    }
}
