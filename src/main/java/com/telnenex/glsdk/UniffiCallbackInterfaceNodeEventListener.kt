/*
 * Holds the functions native code calls for a NodeEventListener. onEvent finds the listener in the
 * handle map and gives it the lifted event, and uniffiFree removes the handle once native code
 * releases it. Neither is reachable from native code until register installs the vtable.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

/**
 * The NodeEventListener vtable. It lives as long as the class, so JNA keeps its callbacks reachable.
 */
internal object uniffiCallbackInterfaceNodeEventListener {
    internal object onEvent : UniffiCallbackInterfaceNodeEventListenerMethod0 {
        override fun callback(uniffiHandle: Long, event: RustBufferStruct.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference) {
            try {
                FfiConverterTypeNodeEventListener.handleMap.get(uniffiHandle).onEvent(FfiConverterTypeNodeEvent.lift(event))
            } catch (e: kotlin.Exception) {
                // An exception from lifting the event or from onEvent does not propagate across
                // the boundary. It is turned into an unexpected-error status carrying its text.
                uniffiCallStatus.code = UniffiRustCallStatusStruct.UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeNodeEventListener.handleMap.remove(handle)
        }
    }

    internal val vtable = UniffiVTableCallbackInterfaceNodeEventListenerStruct(onEvent, uniffiFree)

    internal fun register(lib: UniffiLib) {
        lib.uniffi_glsdk_fn_init_callback_vtable_nodeeventlistener(vtable)
    }
}
