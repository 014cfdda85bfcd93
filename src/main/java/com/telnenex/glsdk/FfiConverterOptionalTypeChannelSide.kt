/*
 * Carries an optional ChannelSide as a flag byte, followed by the ChannelSide only when the flag
 * is 1.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalTypeChannelSide : FfiConverterRustBuffer<ChannelSide?> {
    /**
     * The flag is consumed before anything else, so a null leaves the buffer positioned right
     * after that one byte.
     */
    override fun read(buf: ByteBuffer): ChannelSide? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeChannelSide.read(buf)
    }

    override fun allocationSize(value: ChannelSide?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeChannelSide.allocationSize(value)
    }

    override fun write(value: ChannelSide?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeChannelSide.write(value, buf)
        }
    }
}
