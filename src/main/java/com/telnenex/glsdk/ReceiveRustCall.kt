/*
 * Calls the native receive method for the node behind pointer with a label, a description and an
 * optional amount, then runs uniffiCheckCallStatus on the status.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

internal class ReceiveRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer,
    private val label: String,
    private val description: String,
    private val amountMsat: ULong?
) :
    Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    /**
     * The nullable amountMsat is lowered by FfiConverterOptionalULong, so null is passed on as an
     * absent amount rather than rejected here; the native result comes back unchanged.
     */
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference) =
        UniffiLib.uniffi_glsdk_fn_method_node_receive(
            pointer,
            FfiConverterString.lower(label),
            FfiConverterString.lower(description),
            FfiConverterOptionalULong.lower(amountMsat),
            status
        )
            .also { uniffiCheckCallStatus(errorHandler, status) }
}
