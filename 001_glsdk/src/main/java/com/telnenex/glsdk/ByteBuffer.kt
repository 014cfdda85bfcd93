package com.telnenex.glsdk

import java.nio.ByteOrder

@JvmInline
actual value class ByteBuffer(private val inner: java.nio.ByteBuffer) {
    /**
     * Sets big-endian on the wrapped buffer itself, which the caller also holds; all multi-byte
     * gets and puts depend on it.
     */
    init {
        inner.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Returns the same buffer, already set to big-endian.
     */
    fun internal(): java.nio.ByteBuffer = inner

    actual fun limit(): Int = inner.limit()

    actual fun position(): Int = inner.position()

    actual fun hasRemaining(): Boolean = inner.hasRemaining()

    actual fun get(): Byte = inner.get()

    /**
     * Throws BufferUnderflowException when fewer than bytesToRead bytes remain.
     */
    actual fun get(bytesToRead: Int): ByteArray = ByteArray(bytesToRead).apply { inner.get(this) }

    actual fun getShort(): Short = inner.short

    actual fun getInt(): Int = inner.int

    actual fun getLong(): Long = inner.long

    actual fun getFloat(): Float = inner.float

    actual fun getDouble(): Double = inner.double

    actual fun put(value: Byte) {
        inner.put(value)
    }

    actual fun put(src: ByteArray) {
        inner.put(src)
    }

    actual fun putShort(value: Short) {
        inner.putShort(value)
    }

    actual fun putInt(value: Int) {
        inner.putInt(value)
    }

    actual fun putLong(value: Long) {
        inner.putLong(value)
    }

    actual fun putFloat(value: Float) {
        inner.putFloat(value)
    }

    actual fun putDouble(value: Double) {
        inner.putDouble(value)
    }
}
