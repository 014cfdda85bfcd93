/*
 * JNA structure for the native call status: a one-byte code followed by a RustBuffer, in the order
 * FieldOrder fixes. The nested subclasses choose whether JNA passes it by value or through a
 * pointer, and the is* helpers compare code with the companion constants.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * Filled in by every native call: code 0 is success, 1 an `Exception` serialized in error_buf,
 * 2 an unexpected error whose message is in error_buf.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatusStruct(
    @JvmField var code: Byte = UNIFFI_CALL_SUCCESS,
    @JvmField var error_buf: RustBufferStruct.ByValue = RustBufferStruct.ByValue(),
) : Structure() {
    class ByValue(
        code: Byte = UNIFFI_CALL_SUCCESS,
        error_buf: RustBufferStruct.ByValue = RustBufferStruct.ByValue(),
    ) : UniffiRustCallStatusStruct(code, error_buf), Structure.ByValue

    /**
     * uniffiRustCallAsync hands this pointer form to completeFunc, so native code can write code
     * and error_buf back into it.
     */
    class ByReference(
        code: Byte = UNIFFI_CALL_SUCCESS,
        error_buf: RustBufferStruct.ByValue = RustBufferStruct.ByValue(),
    ) : UniffiRustCallStatusStruct(code, error_buf), Structure.ByReference

    fun isSuccess(): Boolean = code == UNIFFI_CALL_SUCCESS

    fun isError(): Boolean = code == UNIFFI_CALL_ERROR

    fun isPanic(): Boolean = code == UNIFFI_CALL_UNEXPECTED_ERROR

    companion object {
        const val UNIFFI_CALL_SUCCESS: Byte = 0
        const val UNIFFI_CALL_ERROR: Byte = 1
        const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2
    }
}
