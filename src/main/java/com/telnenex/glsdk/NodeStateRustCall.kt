/*
 * Reads node state through the native method on the node pointer, checking the status written by
 * the call before returning its raw result.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class NodeStateRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_node_state(
                pointer,
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
