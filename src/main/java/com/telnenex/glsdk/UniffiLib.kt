/*
 * Binds Kotlin declarations to the native glsdk library through JNA direct mapping and loads that
 * library the first time the object is touched. Native objects cross the boundary as opaque
 * Pointer values, and strings, records and other composite values cross as serialized
 * RustBufferStruct values. Most calls also take a call-status struct that the native side fills
 * in, and the caller reads it after the call returns. Loading happens in a fixed order: the
 * integrity object is touched first, then the library is registered, then the two callback
 * interfaces are registered against this object. Asynchronous results are read through the polling
 * functions at the bottom of the object.
 */
package com.telnenex.glsdk

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Direct mapping binds each external function to the native symbol with the same name. The
 * snake_case names therefore have to stay as they are, and this annotation only silences the
 * naming lint.
 */
@Suppress("FunctionName")
internal object UniffiLib : Library {

    /**
     * By default a lazy delegate is synchronized, so the cleaner is created at most once, even if
     * several threads ask for it at the same time. Nothing is created until the first access.
     */
    internal val CLEANER: UniffiCleaner by lazy { UniffiCleaner.create() }

    /**
     * The initializer runs once, on the first access to any member of UniffiLib, including any of
     * the static external functions. A failure anywhere in this block therefore surfaces at the
     * first native call that is attempted.
     */
    init {
        // Touch the integrity-checking library first so its checks run before registration
        IntegrityCheckingUniffiLib
        // Registration binds every external function declared in this class to the library whose
        // name findLibraryName resolves from "glsdk". A library that cannot be loaded makes this
        // call throw, and the later registration steps never run.
        Native.register(UniffiLib::class.java, findLibraryName("glsdk"))
        
        // Both register calls receive this object, so they must stay after Native.register. If
        // they moved above it, any native function they call would not yet be bound.
        uniffiCallbackInterfaceLogListener.register(this)
        // The log listener and the node event listener are set up here, and they are the only two
        // callback interfaces this initializer sets up.
        uniffiCallbackInterfaceNodeEventListener.register(this)
        
    }

    /**
     * Each clone returns a separate pointer to the same native object. Every pointer obtained this
     * way needs its own matching free call, and no pointer may be freed twice.
     */
    @JvmStatic external fun uniffi_glsdk_fn_clone_config(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_config(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The config pointer returned here belongs to the caller and is released with
     * uniffi_glsdk_fn_free_config.
     */
    @JvmStatic external fun uniffi_glsdk_fn_constructor_config_new(uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_config_with_developer_cert(`ptr`: Pointer?,`cert`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_config_with_network(`ptr`: Pointer?,`network`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_clone_credentials(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_credentials(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The raw argument is a serialized buffer. JNA matches arguments by position only, so this
     * order must follow the native signature exactly.
     */
    @JvmStatic external fun uniffi_glsdk_fn_constructor_credentials_load(`raw`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_credentials_node_id(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * A RustBufferStruct returned from native code is memory allocated on the native side. After
     * its bytes have been read, the caller has to hand it back through ffi_glsdk_rustbuffer_free.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_credentials_save(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The developer certificate follows the same clone and free pairing as the other object types
     * in this file.
     */
    @JvmStatic external fun uniffi_glsdk_fn_clone_developercert(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_developercert(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The cert buffer comes before the key buffer. If the two were swapped here, the wrong bytes
     * would reach each native parameter and nothing would report the mismatch.
     */
    @JvmStatic external fun uniffi_glsdk_fn_constructor_developercert_new(`cert`: RustBufferStruct.ByValue,`key`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_clone_handle(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_handle(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * This call returns nothing, so the call-status struct is the only place where a failure to
     * stop can appear.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_handle_stop(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * A node pointer stays valid until every clone of it has been freed.
     */
    @JvmStatic external fun uniffi_glsdk_fn_clone_node(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_node(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The result arrives as a serialized buffer rather than as an object pointer, so the caller
     * decodes it and then frees it.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_credentials(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The return type is Unit, so any error from the disconnect is visible only through
     * uniffiCallStatus.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_disconnect(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The diagnostic data comes back as a single buffer owned by the caller.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_generate_diagnostic_data(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The info comes back serialized, so decoding depends on the buffer layout staying the same on
     * both sides.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_get_info(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The funds listing is returned as one buffer that the caller owns.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_list_funds(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * Seven filter buffers follow the node pointer, in a fixed order. Every one of them is a
     * RustBufferStruct, so the Kotlin types cannot catch a swap between, for example, label and
     * invstring.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_list_invoices(`ptr`: Pointer?,`label`: RustBufferStruct.ByValue,`invstring`: RustBufferStruct.ByValue,`paymentHash`: RustBufferStruct.ByValue,`offerId`: RustBufferStruct.ByValue,`index`: RustBufferStruct.ByValue,`start`: RustBufferStruct.ByValue,`limit`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The request is passed as a single serialized record, not as separate filter arguments.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_list_payments(`ptr`: Pointer?,`req`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The six buffers are positional, like those of list_invoices. A different order would be read
     * as different filters on the native side.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_list_pays(`ptr`: Pointer?,`bolt11`: RustBufferStruct.ByValue,`paymentHash`: RustBufferStruct.ByValue,`status`: RustBufferStruct.ByValue,`index`: RustBufferStruct.ByValue,`start`: RustBufferStruct.ByValue,`limit`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The call takes no arguments besides the node pointer and the status, and it returns a
     * serialized list.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_list_peer_channels(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The peers come back in a buffer that the caller owns.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_list_peers(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * Both the request and the result are serialized buffers.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_lnurl_pay(`ptr`: Pointer?,`request`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * This call has the same shape as lnurl_pay, with the request in a buffer and the result
     * returned in a buffer.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_lnurl_withdraw(`ptr`: Pointer?,`request`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The node state comes back as a buffer that the caller decodes and then frees.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_node_state(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The call takes no arguments besides the node itself.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_onchain_receive(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The destination comes before amountOrAll. Both are buffers, so only their position tells
     * them apart.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_onchain_send(`ptr`: Pointer?,`destination`: RustBufferStruct.ByValue,`amountOrAll`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The label, description and amountMsat arguments are all serialized, and they are passed in
     * that order.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_receive(`ptr`: Pointer?,`label`: RustBufferStruct.ByValue,`description`: RustBufferStruct.ByValue,`amountMsat`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The invoice comes first and amountMsat second. The payment result comes back in a buffer.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_send(`ptr`: Pointer?,`invoice`: RustBufferStruct.ByValue,`amountMsat`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * Like handle_stop, this call reports failure only through the call status.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_stop(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * Unlike the other node methods, this one returns an object pointer rather than a buffer. The
     * result must therefore be released through a free function rather than through
     * ffi_glsdk_rustbuffer_free.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_node_stream_node_events(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_clone_nodebuilder(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_nodebuilder(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The builder is created from a config object pointer rather than from a serialized value.
     */
    @JvmStatic external fun uniffi_glsdk_fn_constructor_nodebuilder_new(`config`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_nodebuilder_connect(`ptr`: Pointer?,`credentials`: RustBufferStruct.ByValue,`mnemonic`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_nodebuilder_recover(`ptr`: Pointer?,`mnemonic`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_nodebuilder_register(`ptr`: Pointer?,`mnemonic`: RustBufferStruct.ByValue,`inviteCode`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_nodebuilder_register_or_recover(`ptr`: Pointer?,`mnemonic`: RustBufferStruct.ByValue,`inviteCode`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_nodebuilder_with_event_listener(`ptr`: Pointer?,`listener`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_clone_nodeeventstream(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_nodeeventstream(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * Each call returns one serialized result. The caller frees that buffer before calling next
     * again.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_nodeeventstream_next(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The scheduler follows the clone and free pairing shared by every object type here.
     */
    @JvmStatic external fun uniffi_glsdk_fn_clone_scheduler(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_scheduler(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The network is passed as a serialized buffer, while with_network on the config takes the
     * same kind of value as a buffer.
     */
    @JvmStatic external fun uniffi_glsdk_fn_constructor_scheduler_new(`network`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_scheduler_recover(`ptr`: Pointer?,`signer`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_scheduler_register(`ptr`: Pointer?,`signer`: Pointer?,`code`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_scheduler_with_developer_cert(`ptr`: Pointer?,`cert`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_clone_signer(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_free_signer(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The phrase arrives serialized. The seed variant below takes a separate buffer through a
     * separate constructor.
     */
    @JvmStatic external fun uniffi_glsdk_fn_constructor_signer_new(`phrase`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_constructor_signer_new_from_seed(`seed`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_signer_authenticate(`ptr`: Pointer?,`creds`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_method_signer_node_id(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * This call returns an object pointer, so the result follows the clone and free rules rather
     * than the buffer rules.
     */
    @JvmStatic external fun uniffi_glsdk_fn_method_signer_start(`ptr`: Pointer?, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun uniffi_glsdk_fn_init_callback_vtable_loglistener(`vtable`: UniffiVTableCallbackInterfaceLogListenerStruct): Unit
    /**
     * A parameter declared as a plain Structure is passed by JNA as a pointer to its memory, not
     * by value. This differs from the ByValue buffer arguments elsewhere.
     */
    @JvmStatic external fun uniffi_glsdk_fn_init_callback_vtable_nodeeventlistener(`vtable`: UniffiVTableCallbackInterfaceNodeEventListenerStruct): Unit
    /**
     * The input and the parsed result both cross as buffers.
     */
    @JvmStatic external fun uniffi_glsdk_fn_func_parse_input(`input`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * This function returns a Long and takes no call status, unlike the synchronous functions
     * around it. The Long has the same type as the handle that the rust_future functions take.
     */
    @JvmStatic external fun uniffi_glsdk_fn_func_resolve_input(`input`: RustBufferStruct.ByValue): Long
    /**
     * The level is passed as a serialized buffer.
     */
    @JvmStatic external fun uniffi_glsdk_fn_func_set_log_level(`level`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The listener is passed as a Long rather than as an object, matching the listener argument of
     * nodebuilder_with_event_listener.
     */
    @JvmStatic external fun uniffi_glsdk_fn_func_set_logger(`level`: RustBufferStruct.ByValue,`listener`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The size is a Long. The buffer that comes back is allocated on the native side and has to be
     * released with ffi_glsdk_rustbuffer_free.
     */
    @JvmStatic external fun ffi_glsdk_rustbuffer_alloc(`size`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * This call copies from a ForeignBytesStruct into a new native buffer, which the caller then
     * owns.
     */
    @JvmStatic external fun ffi_glsdk_rustbuffer_from_bytes(`bytes`: ForeignBytesStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * The buffer is passed by value, so this call sees only a copy of the struct fields. The
     * Kotlin-side struct must not be used again after this call.
     */
    @JvmStatic external fun ffi_glsdk_rustbuffer_free(`buf`: RustBufferStruct.ByValue, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
    /**
     * The buffer goes in by value, so any growth is visible only in the struct that comes back.
     * The caller keeps working with the returned buffer, not with the argument.
     */
    @JvmStatic external fun ffi_glsdk_rustbuffer_reserve(`buf`: RustBufferStruct.ByValue,`additional`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    /**
     * Each return type has its own set of four future functions. poll registers a continuation
     * that fires once; poll again until it reports ready. complete reads the result then. free must
     * run exactly once at the end, whether the future completed or was cancelled. Mixing type
     * suffixes for one handle is not allowed.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    /**
     * Cancelling does not release the handle, and the matching free call is still required
     * afterwards.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_u8(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_u8(`handle`: Long): Unit
    /**
     * The unsigned result comes back in a signed Byte. For example, 200 arrives as -56 and is
     * recovered with toUByte() or with "and 0xFF".
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_u8(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Byte
    /**
     * Signed results need no conversion, unlike the u8 variant above.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_i8(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_i8(`handle`: Long): Unit
    /**
     * The i8 result maps directly onto Kotlin's Byte range of -128 to 127.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_i8(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Byte
    @JvmStatic external fun ffi_glsdk_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_u16(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_u16(`handle`: Long): Unit
    /**
     * The u16 result comes back as a Short. For example, 40000 arrives as -25536 and is recovered
     * with toUShort().
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_u16(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Short
    @JvmStatic external fun ffi_glsdk_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_i16(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_i16(`handle`: Long): Unit
    /**
     * The i16 result fits Short without any conversion.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_i16(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Short
    @JvmStatic external fun ffi_glsdk_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_u32(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_u32(`handle`: Long): Unit
    /**
     * The u32 result comes back as an Int. For example, 3000000000 arrives as -1294967296 and is
     * recovered with toUInt().
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_u32(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Int
    @JvmStatic external fun ffi_glsdk_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_i32(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_i32(`handle`: Long): Unit
    /**
     * The i32 result fits Int directly.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_i32(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Int
    @JvmStatic external fun ffi_glsdk_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_u64(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_u64(`handle`: Long): Unit
    /**
     * The u64 result comes back as a Long. Any value above Long.MAX_VALUE arrives negative and is
     * recovered with toULong().
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_u64(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Long
    @JvmStatic external fun ffi_glsdk_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_i64(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_i64(`handle`: Long): Unit
    /**
     * The i64 result fits Long directly.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_i64(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Long
    @JvmStatic external fun ffi_glsdk_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_f32(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_f32(`handle`: Long): Unit
    /**
     * The f32 result comes back as a Float.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_f32(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Float
    @JvmStatic external fun ffi_glsdk_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_f64(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_f64(`handle`: Long): Unit
    /**
     * The f64 result comes back as a Double.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_f64(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Double
    @JvmStatic external fun ffi_glsdk_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_pointer(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_pointer(`handle`: Long): Unit
    /**
     * The returned pointer is a native object that needs its own type-specific free call. This is
     * separate from ffi_glsdk_rust_future_free_pointer, which releases only the future handle.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_pointer(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Pointer?
    @JvmStatic external fun ffi_glsdk_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_rust_buffer(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_rust_buffer(`handle`: Long): Unit
    /**
     * The buffer read here belongs to the caller and is released through
     * ffi_glsdk_rustbuffer_free. That is in addition to freeing the future handle.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_rust_buffer(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): RustBufferStruct.ByValue
    @JvmStatic external fun ffi_glsdk_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_cancel_void(`handle`: Long): Unit
    @JvmStatic external fun ffi_glsdk_rust_future_free_void(`handle`: Long): Unit
    /**
     * The void future still needs its complete call, because an error is reported only through
     * uniffiCallStatus.
     */
    @JvmStatic external fun ffi_glsdk_rust_future_complete_void(`handle`: Long, uniffiCallStatus: UniffiRustCallStatusStruct.ByReference): Unit
}
