/*
 * Moves NodeEventStream objects across the native boundary as pointers. read and write encode the
 * pointer as one 8-byte long, matching the constant allocationSize of 8.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

public object FfiConverterTypeNodeEventStream: FfiConverter<NodeEventStream, Pointer> {
    override fun lower(value: NodeEventStream): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NodeEventStream {
        return NodeEventStream(value)
    }

    override fun read(buf: ByteBuffer) =
        lift(buf.getLong().toPointer())

    override fun allocationSize(value: NodeEventStream) = 8UL

    override fun write(value: NodeEventStream, buf: ByteBuffer) {
        buf.putLong(lower(value).toLong())
    }
}
