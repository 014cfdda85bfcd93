/*
 * Maps log levels to 1-based integer tags: write sends the ordinal plus one and read subtracts
 * one, so tag 1 is the first entry and tag 0 throws.
 */
package com.telnenex.glsdk

object FfiConverterTypeLogLevel: FfiConverterRustBuffer<LogLevel> {
    override fun read(buffer: ByteBuffer) = try {
        LogLevel.entries[buffer.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: LogLevel) = 4UL

    override fun write(value: LogLevel, buffer: ByteBuffer) {
        buffer.putInt(value.ordinal + 1)
    }
}
