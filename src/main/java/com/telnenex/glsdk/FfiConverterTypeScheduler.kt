/*
 * Passes a Scheduler across the native boundary as a raw pointer. lower clones the object's
 * pointer, lift wraps a pointer in a new Scheduler, and read and write carry it as one long.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

object FfiConverterTypeScheduler: FfiConverter<Scheduler, Pointer> {
    override fun lower(value: Scheduler): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Scheduler {
        return Scheduler(value)
    }

    override fun read(buffer: ByteBuffer): Scheduler {
        // Pointers are always written as 8 bytes.
        return lift(buffer.getLong().toPointer())
    }

    /**
     * Fixed at 8 for every value, matching the single putLong in write.
     */
    override fun allocationSize(value: Scheduler) = 8UL

    override fun write(value: Scheduler, buffer: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buffer.putLong(lower(value).toLong())
    }
}
