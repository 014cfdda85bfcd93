package com.telnenex.glsdk

import com.sun.jna.Pointer

/**
 * Object handles cross inside serialized buffers as 8-byte Longs.
 */
fun Long.toPointer(): Pointer = Pointer(this)

/**
 * Inverse of toPointer, so a handle round-trips unchanged through both.
 */
fun Pointer.toLong(): Long = Pointer.nativeValue(this)

/**
 * The placeholder a pointer-typed future result starts from.
 */
internal val NullPointer: Pointer? = null
