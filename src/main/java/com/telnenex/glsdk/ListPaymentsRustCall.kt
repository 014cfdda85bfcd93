/*
 * Lists payments by lowering the single request object held from construction, passing it with the
 * node pointer to the native method, then checking the status before returning the raw result.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class ListPaymentsRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer,
    private val request: ListPaymentsRequest
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_list_payments(
                pointer,
                FfiConverterTypeListPaymentsRequest.lower(request),
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
