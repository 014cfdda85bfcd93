/*
 * Calls the native stream_node_events method for the node behind pointer, then runs
 * uniffiCheckCallStatus on the status.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

internal class StreamNodeEventsRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer
) :
    Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    /**
     * The native result is returned as Any? without any conversion here.
     */
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference) =
        UniffiLib.uniffi_glsdk_fn_method_node_stream_node_events(
            pointer,
            status
        )
            .also { uniffiCheckCallStatus(errorHandler, status) }
}
