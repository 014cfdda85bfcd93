package com.telnenex.glsdk

/**
 * For calls that declare no error type: an error status from them is itself unexpected.
 */
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler {
    /**
     * Frees the error buffer, since no caller reads it after this.
     */
    override fun lift(error_buf: RustBufferStruct.ByValue): kotlin.Exception {
        RustBufferHelper.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
