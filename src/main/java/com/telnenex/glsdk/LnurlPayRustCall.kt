/*
 * Performs an LNURL pay by lowering the request given at construction and passing it with the node
 * pointer to the native method; the filled status is checked before the raw result returns.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class LnurlPayRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer,
    private val request: LnUrlPayRequest
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_lnurl_pay(
                pointer,
                FfiConverterTypeLnUrlPayRequest.lower(request),
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
