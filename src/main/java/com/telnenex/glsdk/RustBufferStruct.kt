/*
 * Models the native buffer as a JNA structure of capacity, length and data pointer, which can be
 * passed by value or by pointer.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * JNA lays the fields out in this declared order, so it must match the native struct.
 */
@Structure.FieldOrder("capacity", "len", "data")
public open class RustBufferStruct(
    @JvmField public var capacity: Long = 0.toLong(),
    @JvmField public var len: Long = 0.toLong(),
    @JvmField public var data: Pointer? = null,
) : Structure() {
    @Suppress("TooGenericExceptionThrown")
    class ByValue(
        capacity: Long = 0.toLong(),
        len: Long = 0.toLong(),
        data: Pointer? = null,
    ): RustBufferStruct(capacity, len, data), Structure.ByValue

    /**
     * JNA passes this variant as a pointer to the struct rather than as a copy.
     */
    @Suppress("TooGenericExceptionThrown")
    class ByReference(
        capacity: Long = 0.toLong(),
        len: Long = 0.toLong(),
        data: Pointer? = null,
    ): RustBufferStruct(capacity, len, data), Structure.ByReference
}
