/*
 * Wraps a java.nio.ByteBuffer in an inline value class that sets big-endian order and forwards
 * relative reads and writes, each of which moves the wrapped buffer's position.
 */
package com.telnenex.glsdk

import java.nio.ByteOrder

@JvmInline
value class ByteBuffer(private val inner: java.nio.ByteBuffer) {
    init {
        // Changes the passed buffer itself, so any other holder of it also sees big-endian order.
        inner.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Returns the same wrapped buffer, not a copy.
     */
    fun internal(): java.nio.ByteBuffer = inner

    fun limit(): Int = inner.limit()

    fun position(): Int = inner.position()

    fun hasRemaining(): Boolean = inner.hasRemaining()

    fun get(): Byte = inner.get()

    /**
     * Throws BufferUnderflowException if fewer than bytesToRead bytes remain.
     */
    fun get(bytesToRead: Int): ByteArray = ByteArray(bytesToRead).apply { inner.get(this) }

    fun getShort(): Short = inner.short

    fun getInt(): Int = inner.int

    fun getLong(): Long = inner.long

    fun getFloat(): Float = inner.float

    fun getDouble(): Double = inner.double

    fun put(value: Byte) {
        inner.put(value)
    }

    fun put(src: ByteArray) {
        inner.put(src)
    }

    fun putShort(value: Short) {
        inner.putShort(value)
    }

    fun putInt(value: Int) {
        inner.putInt(value)
    }

    fun putLong(value: Long) {
        inner.putLong(value)
    }

    fun putFloat(value: Float) {
        inner.putFloat(value)
    }

    fun putDouble(value: Double) {
        inner.putDouble(value)
    }
}
