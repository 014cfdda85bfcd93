package com.telnenex.glsdk

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes owned by the JVM side, handed to ffi_glsdk_rustbuffer_from_bytes to be copied.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytesStruct(
    @JvmField var len: Int = 0,
    @JvmField var data: Pointer? = null,
) : Structure() {
    /**
     * JNA passes this subclass by value, laying out the fields in FieldOrder order: len, then
     * data.
     */
    class ByValue(
        len: Int = 0,
        data: Pointer? = null,
    ) : ForeignBytesStruct(len, data), Structure.ByValue
}
