/*
 * Moves Credentials as a native pointer: lower returns uniffiClonePointer, lift wraps a received
 * pointer, and read and write store it as an 8-byte Long.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

object FfiConverterTypeCredentials: FfiConverter<Credentials, Pointer> {
    override fun lower(value: Credentials) = value.uniffiClonePointer()

    override fun lift(value: Pointer) = Credentials(value)

    override fun read(buf: ByteBuffer) = lift(buf.getLong().toPointer())

    override fun allocationSize(value: Credentials) = 8UL

    override fun write(value: Credentials, buf: ByteBuffer) {
        buf.putLong(lower(value).toLong())
    }
}
