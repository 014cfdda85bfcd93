/*
 * Carries an optional ULong as a flag byte, followed by the number in FfiConverterULong's form
 * when present.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalULong : FfiConverterRustBuffer<ULong?> {
    override fun read(buf: ByteBuffer): ULong? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterULong.read(buf)
    }

    override fun allocationSize(value: ULong?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterULong.allocationSize(value)
    }

    /**
     * Zero and null are distinct: zero writes flag 1 and then the number, while null writes only
     * the zero flag.
     */
    override fun write(value: ULong?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterULong.write(value, buf)
        }
    }
}
