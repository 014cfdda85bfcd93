package com.telnenex.glsdk

/**
 * Lifts the serialized `Exception` that a failing call leaves in its status.
 */
object ExceptionErrorHandler : UniffiRustCallStatusErrorHandler {
    /**
     * Returns the lifted error rather than throwing it.
     */
    override fun lift(error_buf: RustBufferStruct.ByValue): Exception = FfiConverterTypeError.lift(error_buf)
}
