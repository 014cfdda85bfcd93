/*
 * Lets a nullable Boolean cross by putting a flag byte in front of it: 0 means null, and 1 means a
 * value byte follows.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalBoolean : FfiConverterRustBuffer<Boolean?> {
    override fun read(buf: ByteBuffer): Boolean? {
        // Any nonzero flag counts as present, although write only ever puts 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterBoolean.read(buf)
    }

    /**
     * Null takes one byte, and true or false takes two: the flag and the value.
     */
    override fun allocationSize(value: Boolean?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterBoolean.allocationSize(value)
    }

    override fun write(value: Boolean?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterBoolean.write(value, buf)
        }
    }
}
