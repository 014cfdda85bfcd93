/*
 * Calls the native list-funds method on the node pointer and returns its raw result once
 * uniffiCheckCallStatus has run on the status filled during the call.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class ListFundsRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_list_funds(
                pointer,
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
