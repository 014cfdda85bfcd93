/*
 * Encodes a list of Peer values as a 4-byte count and then each Peer via FfiConverterTypePeer,
 * which read takes back in the same order.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceTypePeer: FfiConverterRustBuffer<List<Peer>> {
    override fun read(buf: ByteBuffer): List<Peer> {
        // The count comes from the buffer, so read relies on write having stored value.size first.
        val len = buf.getInt()
        return List<Peer>(len) {
            FfiConverterTypePeer.read(buf)
        }
    }

    override fun allocationSize(value: List<Peer>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypePeer.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Peer>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePeer.write(it, buf)
        }
    }
}
