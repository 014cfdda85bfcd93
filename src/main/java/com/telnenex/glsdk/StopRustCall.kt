/*
 * Calls the native stop method for the node behind pointer and runs uniffiCheckCallStatus on the
 * status afterwards.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

internal class StopRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) :
    Function1<UniffiRustCallStatusStruct.ByReference, Unit> {
    /**
     * The declared result type is Unit, so this call yields no value.
     */
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference) =
        UniffiLib.uniffi_glsdk_fn_method_node_stop(
            pointer,
            status
        )
            .also { uniffiCheckCallStatus(errorHandler, status) }
}
