/*
 * Invokes the native credentials method on the node pointer, then checks the filled call status
 * before handing back the raw native result.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class CredentialsRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_credentials(
                pointer,
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
