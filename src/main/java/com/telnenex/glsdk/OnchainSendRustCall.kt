/*
 * Calls the native onchain_send method for the node behind pointer with a destination and
 * amountOrAll, then runs uniffiCheckCallStatus on the status.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

internal class OnchainSendRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer,
    private val destination: String,
    private val amountOrAll: String
) :
    Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    /**
     * Both strings go through FfiConverterString.lower in argument order, so amountOrAll reaches
     * the native side as text, not a number.
     */
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference) =
        UniffiLib.uniffi_glsdk_fn_method_node_onchain_send(
            pointer,
            FfiConverterString.lower(destination),
            FfiConverterString.lower(amountOrAll),
            status
        )
            .also { uniffiCheckCallStatus(errorHandler, status) }
}
