/*
 * Encodes ChannelSide as one 4-byte Int numbered from 1: write stores ordinal + 1 and read
 * subtracts 1, so 0 or an overly large value raises RuntimeException.
 */
package com.telnenex.glsdk

object FfiConverterTypeChannelSide : FfiConverterRustBuffer<ChannelSide> {
    override fun read(buf: ByteBuffer): ChannelSide = try {
        ChannelSide.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ChannelSide) = 4UL

    override fun write(value: ChannelSide, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
