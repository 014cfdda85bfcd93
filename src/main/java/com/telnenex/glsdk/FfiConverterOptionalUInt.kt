/*
 * Carries an optional UInt as a flag byte, followed by the number in FfiConverterUInt's form when
 * present.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalUInt : FfiConverterRustBuffer<UInt?> {
    override fun read(buf: ByteBuffer): UInt? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterUInt.read(buf)
    }

    /**
     * A present value takes one byte more than FfiConverterUInt reports for it, even when the
     * value is zero.
     */
    override fun allocationSize(value: UInt?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterUInt.allocationSize(value)
    }

    override fun write(value: UInt?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterUInt.write(value, buf)
        }
    }
}
