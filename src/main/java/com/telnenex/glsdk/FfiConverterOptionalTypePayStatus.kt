/*
 * Carries an optional PayStatus as a flag byte followed by the status when present.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalTypePayStatus : FfiConverterRustBuffer<PayStatus?> {
    override fun read(buf: ByteBuffer): PayStatus? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypePayStatus.read(buf)
    }

    override fun allocationSize(value: PayStatus?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypePayStatus.allocationSize(value)
    }

    /**
     * Writes the flag first and the status second, matching the order read expects; null writes
     * the zero flag alone.
     */
    override fun write(value: PayStatus?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePayStatus.write(value, buf)
        }
    }
}
