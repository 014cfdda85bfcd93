package com.telnenex.glsdk

import com.sun.jna.Library
import com.sun.jna.Native
import kotlin.jvm.JvmStatic

// Native checksum and contract-version symbols, verified once when the library is loaded
// so that mismatched bindings fail early instead of corrupting calls.
object IntegrityCheckingUniffiLib : Library {
    init {
        // Registration binds every external fun in this object to the native library by symbol
        // name. It must run before either check, since both call into native code. A missing
        // symbol or an absent library fails here, before any checksum is read.
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName(componentName = "glsdk"))
        // The contract version is checked before the per-function checksums. If the calling
        // convention itself differs, the checksum functions cannot be trusted to return meaningful
        // values.
        uniffiCheckContractApiVersion()
        // Any mismatch throws from init, so the object never finishes initializing. JVM
        // class-initialization rules make later accesses fail as well rather than retry with
        // broken bindings.
        uniffiCheckApiChecksums()
    }

    /**
     * Every checksum function takes no arguments and returns a 16-bit value. The order of
     * declarations here has no effect; lookup is by name.
     */
    @JvmStatic
    external fun uniffi_glsdk_checksum_func_parse_input(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_func_resolve_input(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_func_set_log_level(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_func_set_logger(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_config_with_developer_cert(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_config_with_network(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_credentials_node_id(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_credentials_save(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_handle_stop(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_credentials(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_disconnect(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_generate_diagnostic_data(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_get_info(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_list_funds(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_list_invoices(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_list_payments(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_list_pays(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_list_peer_channels(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_list_peers(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_lnurl_pay(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_lnurl_withdraw(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_node_state(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_onchain_receive(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_onchain_send(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_receive(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_send(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_stop(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_node_stream_node_events(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_nodebuilder_connect(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_nodebuilder_recover(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_nodebuilder_register(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_nodebuilder_register_or_recover(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_nodebuilder_with_event_listener(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_nodeeventstream_next(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_scheduler_recover(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_scheduler_register(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_scheduler_with_developer_cert(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_signer_authenticate(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_signer_node_id(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_signer_start(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_constructor_config_new(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_constructor_credentials_load(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_constructor_developercert_new(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_constructor_nodebuilder_new(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_constructor_scheduler_new(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_constructor_signer_new(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_constructor_signer_new_from_seed(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_loglistener_on_log(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_nodeeventlistener_on_event(
    ): Short
    /**
     * This returns Int, unlike the checksum functions, so it is compared directly without
     * conversion.
     */
    @JvmStatic
    external fun ffi_glsdk_uniffi_contract_version(
    ): Int
    

    /**
     * Each native checksum is compared against the value these bindings expect. The first mismatch
     * throws, so at most one function is reported even if several differ. An empty list of checks
     * would pass trivially; each new exported function needs both an external declaration and a
     * matching check here.
     */
    private fun uniffiCheckApiChecksums() {
        // Literals such as 49187 exceed Short.MAX_VALUE (32767), so toShort() wraps them: 49187
        // becomes 49187 - 65536 = -16349. The native side returns the same bits as a signed Short,
        // so the comparison holds. Writing the unsigned value keeps it readable while the match
        // stays bitwise.
        if (uniffi_glsdk_checksum_func_parse_input() != 49187.toShort()) {
            // The same message is used for every checksum, so the failing function can only be
            // told apart by the stack frame's position, not by the text.
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_func_resolve_input() != 24844.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_func_set_log_level() != 52328.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_func_set_logger() != 10523.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // 64194 wraps to 64194 - 65536 = -1342 as a Short.
        if (uniffi_glsdk_checksum_method_config_with_developer_cert() != 64194.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_config_with_network() != 35643.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_credentials_node_id() != 16312.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_credentials_save() != 26677.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_handle_stop() != 36432.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_credentials() != 39165.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_disconnect() != 43626.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_generate_diagnostic_data() != 10944.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_get_info() != 39460.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_list_funds() != 21692.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_list_invoices() != 44803.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_list_payments() != 43756.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // 3970 fits in a positive Short, so toShort() leaves it unchanged. Only literals above
        // 32767 wrap to negatives.
        if (uniffi_glsdk_checksum_method_node_list_pays() != 3970.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_list_peer_channels() != 35210.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_list_peers() != 29567.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_lnurl_pay() != 61306.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_lnurl_withdraw() != 61467.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_node_state() != 41833.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_onchain_receive() != 46432.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_onchain_send() != 12590.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_receive() != 39761.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_send() != 4348.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_stop() != 20186.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_stream_node_events() != 5933.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_nodebuilder_connect() != 47474.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_nodebuilder_recover() != 46087.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_nodebuilder_register() != 49580.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_nodebuilder_register_or_recover() != 5543.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_nodebuilder_with_event_listener() != 56969.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_nodeeventstream_next() != 12635.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_scheduler_recover() != 55514.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_scheduler_register() != 20821.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_scheduler_with_developer_cert() != 64139.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_signer_authenticate() != 55935.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_signer_node_id() != 43931.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_signer_start() != 9404.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_constructor_config_new() != 25640.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_constructor_credentials_load() != 25306.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_constructor_developercert_new() != 57793.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_constructor_nodebuilder_new() != 34740.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_constructor_scheduler_new() != 15239.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_constructor_signer_new() != 62159.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_constructor_signer_new_from_seed() != 6776.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_loglistener_on_log() != 34844.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_nodeeventlistener_on_event() != 17790.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
    }

    /**
     * The compared value is a plain Int, with no wraparound concern unlike the Short checksums.
     * Both sides must match exactly; there is no compatibility range, so a newer or older native
     * library is rejected.
     */
    private fun uniffiCheckContractApiVersion() {
        // Contract version these bindings were generated for
        val bindings_contract_version = 29
        // Get the scaffolding contract version by calling into the native library
        val scaffolding_contract_version = ffi_glsdk_uniffi_contract_version()
        // Equality only: a scaffolding version of 30 against bindings of 29 fails the same way as
        // 28 would.
        if (bindings_contract_version != scaffolding_contract_version) {
            // This message is distinct from the checksum message, which separates a contract
            // mismatch from a single-function mismatch.
            throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
        }
    }
}
