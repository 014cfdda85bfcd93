/*
 * Calls the native onchain_receive method for the node behind pointer, passing only that pointer
 * and the status struct.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

internal class OnchainReceiveRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) :
    Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    /**
     * The also block returns the native result unchanged, after uniffiCheckCallStatus has run on
     * the status.
     */
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference) =
        UniffiLib.uniffi_glsdk_fn_method_node_onchain_receive(
            pointer,
            status
        )
            .also { uniffiCheckCallStatus(errorHandler, status) }
}
