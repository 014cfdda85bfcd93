/*
 * Holds the functions native code calls for a LogListener. onLog looks the listener up by handle
 * and passes it the lifted entry, and uniffiFree drops that handle from the map. Native code gets
 * them only once register has passed the vtable over.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer

/**
 * The LogListener vtable. It lives as long as the class, so JNA keeps its callbacks reachable.
 */
internal object uniffiCallbackInterfaceLogListener {
    internal object onLog : UniffiCallbackInterfaceLogListenerMethod0 {
        override fun callback(uniffiHandle: Long, entry: RustBufferStruct.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference) {
            try {
                FfiConverterTypeLogListener.handleMap.get(uniffiHandle).onLog(FfiConverterTypeLogEntry.lift(entry))
            } catch (e: kotlin.Exception) {
                // Any exception, from lifting the entry or from the listener itself, is reported
                // as an unexpected-error status carrying its text instead of being thrown into
                // native code.
                uniffiCallStatus.code = UniffiRustCallStatusStruct.UNIFFI_CALL_UNEXPECTED_ERROR
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeLogListener.handleMap.remove(handle)
        }
    }

    internal val vtable = UniffiVTableCallbackInterfaceLogListenerStruct(onLog, uniffiFree)

    internal fun register(lib: UniffiLib) {
        lib.uniffi_glsdk_fn_init_callback_vtable_loglistener(vtable)
    }
}
