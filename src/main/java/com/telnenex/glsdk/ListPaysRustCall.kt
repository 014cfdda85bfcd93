/*
 * Lists pays through the native method with six optional filters, each lowered by its optional
 * converter; the status filled by the call is checked before the raw result is returned.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class ListPaysRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val pointer: Pointer,
    private val bolt11: String?,
    private val paymentHash: ByteArray?,
    private val payStatus: PayStatus?,
    private val index: ListIndex?,
    private val start: ULong?,
    private val limit: UInt?
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        // Argument order must follow the native signature: pointer, then bolt11, paymentHash,
        // payStatus, index, start, limit, with status last.
        val returnValue =
            UniffiLib.uniffi_glsdk_fn_method_node_list_pays(
                pointer,
                FfiConverterOptionalString.lower(bolt11),
                FfiConverterOptionalByteArray.lower(paymentHash),
                FfiConverterOptionalTypePayStatus.lower(payStatus),
                FfiConverterOptionalTypeListIndex.lower(index),
                FfiConverterOptionalULong.lower(start),
                FfiConverterOptionalUInt.lower(limit),
                status
            )
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
