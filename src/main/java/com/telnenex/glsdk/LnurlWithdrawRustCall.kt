/*
 * Performs an LNURL withdraw: the stored request is lowered to native form at invoke time, sent
 * with the node pointer, and the raw result is returned after the status check.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class LnurlWithdrawRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer,
    private val request: LnUrlWithdrawRequest
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_lnurl_withdraw(
                pointer,
                FfiConverterTypeLnUrlWithdrawRequest.lower(request),
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
