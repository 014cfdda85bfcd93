/*
 * Carries DeveloperCert as a native pointer: lower returns uniffiClonePointer, lift wraps a
 * pointer, and in buffers it takes exactly 8 bytes as a Long.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

object FfiConverterTypeDeveloperCert: FfiConverter<DeveloperCert, Pointer> {
    override fun lower(value: DeveloperCert) = value.uniffiClonePointer()

    override fun lift(value: Pointer) = DeveloperCert(value)

    override fun read(buf: ByteBuffer) = lift(buf.getLong().toPointer())

    override fun allocationSize(value: DeveloperCert) = 8UL

    override fun write(value: DeveloperCert, buf: ByteBuffer) {
        buf.putLong(lower(value).toLong())
    }
}
