/*
 * Maps ChannelState to a 4-byte Int holding ordinal + 1; read reverses it, so the first entry
 * arrives as 1 and out-of-range values raise RuntimeException.
 */
package com.telnenex.glsdk

object FfiConverterTypeChannelState : FfiConverterRustBuffer<ChannelState> {
    override fun read(buf: ByteBuffer): ChannelState = try {
        ChannelState.entries[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ChannelState) = 4UL

    override fun write(value: ChannelState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
