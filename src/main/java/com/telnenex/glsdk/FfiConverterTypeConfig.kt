/*
 * Passes Config as a native pointer: lower returns uniffiClonePointer, lift wraps a pointer, and
 * buffers carry it as an 8-byte Long.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

object FfiConverterTypeConfig: FfiConverter<Config, Pointer> {
    override fun lower(value: Config) = value.uniffiClonePointer()

    override fun lift(value: Pointer) = Config(value)

    override fun read(buf: ByteBuffer) = lift(buf.getLong().toPointer())

    override fun allocationSize(value: Config) = 8UL

    override fun write(value: Config, buf: ByteBuffer) {
        buf.putLong(lower(value).toLong())
    }
}
