/*
 * Passes the node pointer to the native free function, checks the status it fills, and returns
 * Unit since nothing comes back.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

class FreeNodeRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val ptr: Pointer
) : (UniffiRustCallStatusStruct.ByReference) -> Any? {
    operator override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        UniffiLib.uniffi_glsdk_fn_free_node(
            ptr,
            status
        )
        uniffiCheckCallStatus(errorHandler, status)
        return Unit
    }
}
