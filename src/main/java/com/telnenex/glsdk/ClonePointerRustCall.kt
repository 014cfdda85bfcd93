/*
 * Calls the native clone_node function for a Node, passing that node's pointer and the status
 * struct the native side fills in.
 */
package com.telnenex.glsdk

internal class ClonePointerRustCall(
    private val errorHandler: UniffiRustCallStatusErrorHandler,
    private val node: Node
) :
    Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    /**
     * The !! throws NullPointerException before any native call if node.pointer is null.
     */
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference) =
        UniffiLib.uniffi_glsdk_fn_clone_node(
            node.pointer!!,
            status
        )
            .also { uniffiCheckCallStatus(errorHandler, status) }
}
