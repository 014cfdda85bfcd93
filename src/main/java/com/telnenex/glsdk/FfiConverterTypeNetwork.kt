/*
 * Stores a network as a 4-byte tag equal to its ordinal plus one. Reading tag 2 yields the second
 * entry, and out-of-range tags throw.
 */
package com.telnenex.glsdk

object FfiConverterTypeNetwork: FfiConverterRustBuffer<Network> {
    override fun read(buffer: ByteBuffer) = try {
        Network.entries[buffer.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Network) = 4UL

    override fun write(value: Network, buffer: ByteBuffer) {
        buffer.putInt(value.ordinal + 1)
    }
}
