package com.telnenex.glsdk

/**
 * For types that cross as a serialized RustBuffer. lift frees the buffer it is given; lower
 * hands a new buffer to the native side, which owns it from then on.
 */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBufferStruct.ByValue> {
    override fun lift(value: RustBufferStruct.ByValue): KotlinType {
        try {
            val buf = value.asByteBuffer()!!
            val item = read(buf)
            // Leftover bytes mean read consumed less than the writer produced, so this throws
            // instead of returning a possibly misread value.
            if (buf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            // The buffer is freed on every path, including when read or the check above throws.
            RustBufferHelper.free(value)
        }
    }

    override fun lower(value: KotlinType): RustBufferStruct.ByValue {
        // Allocates the size from allocationSize, then sets len to the bytes actually written,
        // which may be fewer.
        val rbuf = RustBufferHelper.allocValue(allocationSize(value))
        try {
            val buf = rbuf.asByteBuffer()!!
            write(value, buf)
            rbuf.writeField("len", buf.position().toLong())
            return rbuf
        } catch (e: Throwable) {
            // The buffer never reached the native side, so it is freed here before rethrowing.
            RustBufferHelper.free(rbuf)
            throw e
        }
    }
}
