package com.telnenex.glsdk

/**
 * Throws what the status of a finished native call reports: the lifted error for code 1, an
 * InternalException carrying the native message for code 2.
 */
fun uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler, status: UniffiRustCallStatusStruct) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // A panic status may carry no message; an empty buffer falls back to fixed text.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

/**
 * Runs one native call with a fresh status and checks that status before the result is used. A
 * call that succeeds returns a value: object handles are never null then.
 */
internal inline fun <U : Any> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler,
    callback: (UniffiRustCallStatusStruct.ByReference) -> U?,
): U {
    val status = UniffiRustCallStatusStruct.ByReference()
    val returnValue = callback(status)
    // Checked before the result is touched, because on a failed call the callback's return value
    // means nothing.
    uniffiCheckCallStatus(errorHandler, status)
    // Reached only after a success status, which the contract above says brings a non-null value.
    return returnValue!!
}

/**
 * The same for calls that declare no error type.
 */
internal inline fun <U : Any> uniffiRustCall(
    errorHandler: UniffiRustCallStatusErrorHandler = UniffiNullRustCallStatusErrorHandler,
    callback: (UniffiRustCallStatusStruct.ByReference) -> U?,
): U = uniffiRustCallWithError(errorHandler, callback)
