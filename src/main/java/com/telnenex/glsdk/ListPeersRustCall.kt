/*
 * Lists peers via the native method on the node pointer; the result is kept in a local until the
 * status check runs, then returned unchanged.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class ListPeersRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_list_peers(
                pointer,
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
