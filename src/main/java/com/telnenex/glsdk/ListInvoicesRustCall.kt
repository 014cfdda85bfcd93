/*
 * Lists invoices through the native method, passing seven optional filters captured at
 * construction; each is lowered to native form before the call, then the filled status is checked
 * and the raw result returned.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class ListInvoicesRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer,
    private val label: String?,
    private val invstring: String?,
    private val paymentHash: ByteArray?,
    private val offerId: String?,
    private val index: ListIndex?,
    private val start: ULong?,
    private val limit: UInt?
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        // Arguments are lowered in the same order as the constructor fields and must match the
        // native parameter order; a null filter goes through its optional converter rather than
        // being dropped.
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_list_invoices(
                pointer,
                FfiConverterOptionalString.lower(label),
                FfiConverterOptionalString.lower(invstring),
                FfiConverterOptionalByteArray.lower(paymentHash),
                FfiConverterOptionalString.lower(offerId),
                FfiConverterOptionalTypeListIndex.lower(index),
                FfiConverterOptionalULong.lower(start),
                FfiConverterOptionalUInt.lower(limit),
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
