/*
 * Converts Node objects to and from native pointers: lift wraps a pointer in a new Node, lower
 * passes value.uniffiClonePointer(), and buffers carry the pointer as one 8-byte long.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

public object FfiConverterTypeNode: FfiConverter<Node, Pointer> {
    override fun lower(value: Node): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): Node {
        return Node(value)
    }

    override fun read(buf: ByteBuffer) =
        lift(buf.getLong().toPointer())

    override fun allocationSize(value: Node) = 8UL

    override fun write(value: Node, buf: ByteBuffer) {
        buf.putLong(lower(value).toLong())
    }
}
