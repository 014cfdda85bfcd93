package com.telnenex.glsdk

/**
 * Turns the error buffer of a call that ended with code 1 into the exception to throw.
 */
interface UniffiRustCallStatusErrorHandler {
    /**
     * Return the exception, don't throw it; uniffiCheckCallStatus does the throwing.
     */
    fun lift(error_buf: RustBufferStruct.ByValue): kotlin.Exception
}
