/*
 * Passes a Signer across the native boundary as a raw pointer. lower clones the object's pointer,
 * lift wraps a pointer in a new Signer, and read and write carry it as one long.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

object FfiConverterTypeSigner: FfiConverter<Signer, Pointer> {
    override fun lower(value: Signer): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): Signer {
        return Signer(value)
    }

    override fun read(buffer: ByteBuffer): Signer {
        // Pointers are always written as 8 bytes.
        return lift(buffer.getLong().toPointer())
    }

    /**
     * Fixed at 8, matching the single putLong in write.
     */
    override fun allocationSize(value: Signer) = 8UL

    override fun write(value: Signer, buffer: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buffer.putLong(lower(value).toLong())
    }
}
