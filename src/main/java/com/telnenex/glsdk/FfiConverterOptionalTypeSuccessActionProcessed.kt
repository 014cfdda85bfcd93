/*
 * Carries an optional SuccessActionProcessed as a one-byte flag, followed by the value in
 * FfiConverterTypeSuccessActionProcessed's form only when the flag is 1.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalTypeSuccessActionProcessed : FfiConverterRustBuffer<SuccessActionProcessed?> {
    override fun read(buf: ByteBuffer): SuccessActionProcessed? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSuccessActionProcessed.read(buf)
    }

    /**
     * Null costs one byte; otherwise the size is one byte more than the value's own, whatever that
     * converter reports.
     */
    override fun allocationSize(value: SuccessActionProcessed?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeSuccessActionProcessed.allocationSize(value)
    }

    override fun write(value: SuccessActionProcessed?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSuccessActionProcessed.write(value, buf)
        }
    }
}
