/*
 * Invokes the native disconnect method on the node pointer and checks the call status it fills;
 * there is no result, so Unit is returned.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class DisconnectRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        UniffiLib.uniffi_glsdk_fn_method_node_disconnect(
            pointer,
            status
        )
        uniffiCheckCallStatus(errorHandler, status)
        return Unit
    }
}
