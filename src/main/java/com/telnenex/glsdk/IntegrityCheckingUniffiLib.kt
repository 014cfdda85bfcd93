/*
 * Loads the native glsdk library through JNA direct mapping and refuses to go further unless that
 * library matches what these Kotlin bindings expect. The init block first registers every external
 * function of the object. It then compares the native contract version against a fixed number.
 * Finally it calls each checksum getter and compares its 16-bit result against a fixed constant.
 * Any mismatch throws RuntimeException out of object initialization, so the first access to the
 * object fails instead of later calls running against an incompatible native API. The getters take
 * no arguments and share no state with one another.
 */
package com.telnenex.glsdk

import com.sun.jna.Library
import com.sun.jna.Native

// Registers the native checksum functions and verifies on load that the
// native library matches these bindings.
object IntegrityCheckingUniffiLib : Library {
    /**
     * Runs once, on first access to the object. If it throws, the JVM reports
     * ExceptionInInitializerError on that access and the object stays unusable for the rest of the
     * process.
     */
    init {
        // Binds each external fun declared on this class to the native symbol of the same method
        // name in the library named by findLibraryName("glsdk"). This must come before both
        // checks, because they call those externals.
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName("glsdk"))
        // Checked before any checksum, so a library built against a different contract reports the
        // version error rather than a checksum error.
        uniffiCheckContractApiVersion()
        // Only reached when the contract versions agree.
        uniffiCheckApiChecksums()
    }

    /**
     * Each checksum getter takes no arguments and returns a 16-bit value from the native side for
     * the exported item its name carries. In this object these values are only compared inside
     * uniffiCheckApiChecksums.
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
    /**
     * The getters from here through the signer_start one carry "method" in their name, and they
     * pair one-to-one, in the same order, with the comparisons in uniffiCheckApiChecksums.
     */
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
    /**
     * The constructor getters follow, and each is checked by value only, like the others.
     */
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
    /**
     * These two listener getters are checked last, after every constructor getter.
     */
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_loglistener_on_log(
    ): Short
    @JvmStatic
    external fun uniffi_glsdk_checksum_method_nodeeventlistener_on_event(
    ): Short
    /**
     * Returns Int rather than Short, and only uniffiCheckContractApiVersion calls it.
     */
    @JvmStatic
    external fun ffi_glsdk_uniffi_contract_version(
    ): Int

    /**
     * Compares the version reported by the native library with the constant held in these
     * bindings. There is no tolerance, so any difference, higher or lower, is rejected.
     */
    private fun uniffiCheckContractApiVersion() {
        // The contract version these bindings were generated for
        val bindings_contract_version = 29
        // Get the scaffolding contract version by calling into the native library
        val scaffolding_contract_version = ffi_glsdk_uniffi_contract_version()
        // Example: if the library returned 30, then 29 != 30 and the exception below is thrown out
        // of init.
        if (bindings_contract_version != scaffolding_contract_version) {
            // RuntimeException is unchecked, so it needs no declaration and propagates straight
            // out of the init block.
            throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
        }
    }

    /**
     * Compares every checksum getter with its expected constant in declaration order and throws on
     * the first difference, so getters after a failing one are never called. The constants are
     * written as Int literals and narrowed with toShort(), which keeps only the low 16 bits.
     * Literals above 32767 therefore become negative Short values, so each comparison is between
     * two signed 16-bit values, the same type the getter returns.
     */
    private fun uniffiCheckApiChecksums() {
        // Example: 49187 is above 32767, so 49187.toShort() is 49187 - 65536 = -16349, and the
        // getter must return -16349 for this check to pass.
        if (uniffi_glsdk_checksum_func_parse_input() != 49187.toShort()) {
            // Every checksum failure uses this same message, so the failing comparison is told
            // apart only by where the exception was thrown.
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // 24844 fits in a Short, so toShort() leaves it unchanged at 24844.
        if (uniffi_glsdk_checksum_func_resolve_input() != 24844.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // 52328.toShort() wraps to 52328 - 65536 = -13208.
        if (uniffi_glsdk_checksum_func_set_log_level() != 52328.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_func_set_logger() != 10523.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // 64194.toShort() wraps to 64194 - 65536 = -1342.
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
        // Small values such as 3970 need no wrap, so the constant and the returned Short are both
        // 3970.
        if (uniffi_glsdk_checksum_method_node_list_pays() != 3970.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_list_peer_channels() != 35210.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_list_peers() != 29567.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // 61306.toShort() wraps to 61306 - 65536 = -4230.
        if (uniffi_glsdk_checksum_method_node_lnurl_pay() != 61306.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_node_lnurl_withdraw() != 61467.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // 41833.toShort() wraps to 41833 - 65536 = -23703.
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
        // 47474.toShort() wraps to 47474 - 65536 = -18062.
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
        // 64139.toShort() wraps to 64139 - 65536 = -1397.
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
        // The constructor checks start here; 25640 is below 32767, so it stays unchanged.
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
        // 62159.toShort() wraps to 62159 - 65536 = -3377.
        if (uniffi_glsdk_checksum_constructor_signer_new() != 62159.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_constructor_signer_new_from_seed() != 6776.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_glsdk_checksum_method_loglistener_on_log() != 34844.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // This is the last check, and 17790 needs no wrap. If it passes, the method returns
        // normally, init completes, and the object is ready for use.
        if (uniffi_glsdk_checksum_method_nodeeventlistener_on_event() != 17790.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
    }
}
