/*
 * Carries an optional ListIndex as a one-byte flag, and then the ListIndex itself when present.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalTypeListIndex : FfiConverterRustBuffer<ListIndex?> {
    override fun read(buf: ByteBuffer): ListIndex? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeListIndex.read(buf)
    }

    override fun allocationSize(value: ListIndex?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeListIndex.allocationSize(value)
    }

    /**
     * write and allocationSize must agree: null writes and counts one byte, and a value writes and
     * counts one more byte than its own size.
     */
    override fun write(value: ListIndex?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeListIndex.write(value, buf)
        }
    }
}
