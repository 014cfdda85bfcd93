/*
 * Asks the native side to generate diagnostic data for the node pointer; the status struct is
 * checked after the call and before the raw result is returned.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class GenerateDiagnosticDataRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_generate_diagnostic_data(
                pointer,
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
