/*
 * Calls the native list-peer-channels method with only the node pointer and status, and returns
 * the raw result after the status has been checked.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class ListPeerChannelsRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_list_peer_channels(
                pointer,
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
