package com.telnenex.glsdk

/**
 * A big-endian view of the buffer's first len bytes; null when the buffer holds no memory.
 */
fun RustBufferStruct.asByteBuffer(): ByteBuffer? =
    data?.getByteBuffer(0, len)?.let { ByteBuffer(it) }
