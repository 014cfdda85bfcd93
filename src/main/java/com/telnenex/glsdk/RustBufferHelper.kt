package com.telnenex.glsdk

public object RustBufferHelper {
    internal fun allocValue(size: ULong = 0UL): RustBufferStruct.ByValue =
        uniffiRustCall() { status ->
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            UniffiLib.ffi_glsdk_rustbuffer_alloc(size.toLong(), status)
        }.also {
            // A null data pointer means the native side handed back no memory; failing here stops
            // callers from writing through a null buffer.
            if(it.data == null) {
               throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
        }

    internal fun free(buf: RustBufferStruct.ByValue) =
        uniffiRustCall() { status ->
            UniffiLib.ffi_glsdk_rustbuffer_free(buf, status)
        }
}
