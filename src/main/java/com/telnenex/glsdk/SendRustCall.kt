/*
 * Calls the native send method for the node behind pointer with an invoice and an optional amount,
 * then runs uniffiCheckCallStatus on the status.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

internal class SendRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer,
    private val invoice: String,
    private val amountMsat: ULong?
) :
    Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    /**
     * FfiConverterOptionalULong lowers amountMsat, so a null amount is passed on to the native
     * call.
     */
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference) =
        UniffiLib.uniffi_glsdk_fn_method_node_send(
            pointer,
            FfiConverterString.lower(invoice),
            FfiConverterOptionalULong.lower(amountMsat),
            status
        )
            .also { uniffiCheckCallStatus(errorHandler, status) }
}
