package com.telnenex.glsdk

/**
 * Tells what an input string is (BOLT11 invoice, node id, LNURL or lightning address) without
 * fetching anything.
 */
@Throws(Exception::class)
fun `parseInput`(`input`: String): ParsedInput {
    // If the call fails, uniffiRustCallWithError throws before lift runs, so an error is never
    // decoded as a ParsedInput.
    return FfiConverterTypeParsedInput.lift(uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
        UniffiLib.uniffi_glsdk_fn_func_parse_input(FfiConverterString.lower(`input`), _status)
    })
}

/**
 * Like parseInput, but an LNURL or lightning address is fetched from its service.
 */
@Throws(Exception::class)
suspend fun `resolveInput`(`input`: String): ResolvedInput {
    // The future is polled, completed and freed through the rust_buffer functions, matching the
    // buffer that FfiConverterTypeResolvedInput lifts.
    return uniffiRustCallAsync(
        UniffiLib.uniffi_glsdk_fn_func_resolve_input(FfiConverterString.lower(`input`)),
        { future, callback, continuation -> UniffiLib.ffi_glsdk_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_glsdk_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.ffi_glsdk_rust_future_free_rust_buffer(future) },
        { FfiConverterTypeResolvedInput.lift(it) },
        ExceptionErrorHandler,
    )
}

/**
 * Native errors surface as exceptions through ExceptionErrorHandler.
 */
@Throws(Exception::class)
fun `setLogLevel`(`level`: LogLevel) {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
        UniffiLib.uniffi_glsdk_fn_func_set_log_level(FfiConverterTypeLogLevel.lower(`level`), _status)
    }
}

/**
 * Sends the native core's log entries at or above level to listener, in place of any earlier one.
 */
@Throws(Exception::class)
fun `setLogger`(`level`: LogLevel, `listener`: LogListener) {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
        UniffiLib.uniffi_glsdk_fn_func_set_logger(FfiConverterTypeLogLevel.lower(`level`), FfiConverterTypeLogListener.lower(`listener`), _status)
    }
}
