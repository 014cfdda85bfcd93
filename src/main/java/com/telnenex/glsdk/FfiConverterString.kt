package com.telnenex.glsdk

import kotlin.text.decodeToString
import kotlin.text.encodeToByteArray

object FfiConverterString: FfiConverter<String, RustBufferStruct.ByValue> {
    // Note: we don't inherit from FfiConverterRustBuffer, because we use a
    // special encoding when lowering/lifting.  We can use `RustBuffer.len` to
    // store our length and avoid writing it out to the buffer.
    override fun lift(value: RustBufferStruct.ByValue): String {
        // The buffer is freed in finally, so it is released even when the length check or the
        // decode throws; the caller must not free it again.
        try {
            require(value.len <= Int.MAX_VALUE) {
                "cannot handle RustBuffer longer than Int.MAX_VALUE bytes: length is ${value.len}"
            }
            // The check above makes toInt() lossless here.
            val byteArr = value.asByteBuffer()!!.get(value.len.toInt())
            return byteArr.decodeToString()
        } finally {
            RustBufferHelper.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        // The prefix counts UTF-8 bytes, not characters, which matches what write puts out.
        val len = buf.getInt()
        val byteArr = buf.get(len)
        return byteArr.decodeToString()
    }

    override fun lower(value: String): RustBufferStruct.ByValue {
        // An unpaired surrogate throws here rather than being replaced, so malformed text never
        // reaches the native side.
        val byteArr = value.encodeToByteArray(throwOnInvalidSequence = true)
        val rbuf = RustBufferHelper.allocValue(byteArr.size.toULong())
        rbuf.asByteBuffer()!!.put(byteArr)
        return rbuf
    }

    // We aren't sure exactly how many bytes our string will be once it's UTF-8
    // encoded.  Allocate 3 bytes per UTF-16 code unit which will always be
    // enough.
    override fun allocationSize(value: String): ULong {
        val sizeForLength = 4UL
        // This is an upper bound: "é" reserves 4 + 3 = 7 bytes but writes 4 + 2 = 6.
        val sizeForString = value.length.toULong() * 3UL
        return sizeForLength + sizeForString
    }

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.encodeToByteArray(throwOnInvalidSequence = true)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}
