/*
 * Reads and writes a list of PeerChannel values as a 4-byte Int count followed by each channel,
 * with every channel handled by FfiConverterTypePeerChannel.
 */
package com.telnenex.glsdk

internal object FfiConverterSequenceTypePeerChannel: FfiConverterRustBuffer<List<PeerChannel>> {
    override fun read(buf: ByteBuffer): List<PeerChannel> {
        val len = buf.getInt()
        return List<PeerChannel>(len) {
            FfiConverterTypePeerChannel.read(buf)
        }
    }

    override fun allocationSize(value: List<PeerChannel>): ULong {
        val sizeForLength = 4UL
        // Example: channels of 40 and 60 bytes give a total of 4 + 40 + 60 = 104.
        val sizeForItems = value.sumOf { FfiConverterTypePeerChannel.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PeerChannel>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePeerChannel.write(it, buf)
        }
    }
}
