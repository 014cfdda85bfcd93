/*
 * Converts NodeBuilder objects to and from native pointers; in a buffer the pointer travels as a
 * single long, which is why allocationSize is the constant 8 whatever the builder holds.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

public object FfiConverterTypeNodeBuilder: FfiConverter<NodeBuilder, Pointer> {
    override fun lower(value: NodeBuilder): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): NodeBuilder {
        return NodeBuilder(value)
    }

    override fun read(buf: ByteBuffer) =
        lift(buf.getLong().toPointer())

    override fun allocationSize(value: NodeBuilder) = 8UL

    override fun write(value: NodeBuilder, buf: ByteBuffer) {
        buf.putLong(lower(value).toLong())
    }
}
