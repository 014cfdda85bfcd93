/*
 * Passes a Handle to native code as a pointer, or inside a buffer as that pointer's 8-byte Long.
 * lower sends a fresh clone rather than the Handle's own pointer.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

object FfiConverterTypeHandle: FfiConverter<Handle, Pointer> {
    override fun lower(value: Handle) = value.uniffiClonePointer()

    override fun lift(value: Pointer) = Handle(value)

    override fun read(buf: ByteBuffer) = lift(buf.getLong().toPointer())

    override fun allocationSize(value: Handle) = 8UL

    override fun write(value: Handle, buf: ByteBuffer) {
        buf.putLong(lower(value).toLong())
    }
}
