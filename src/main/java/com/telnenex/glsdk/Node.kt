/*
 * Wraps one native node handle and exposes its operations as Kotlin methods. Each operation runs
 * through callWithPointer, which raises a shared call counter so the native object cannot be freed
 * mid-call, clones the handle, and passes it to a native function via uniffiRustCallWithError with
 * ExceptionErrorHandler. Arguments are lowered with FfiConverter objects before the call, and
 * results are lifted back into Kotlin types after it. The counter starts at 1 for the object
 * itself, and destroy or close drops that reference once. The cleanable is cleaned when the count
 * reaches zero, either inside destroy or at the end of the last call still in progress; after
 * that, any further call throws IllegalStateException.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlinx.atomicfu.atomic

open class Node : Disposable, NodeInterface {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The destroyer is registered here so that cleanable.clean(), called from destroy or
        // callWithPointer when the count hits zero, frees this exact handle.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // With a null pointer, the registered destroyer frees nothing, and any operation fails at
        // the pointer!! in uniffiClonePointer.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(null))
    }

    internal val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * This flag ensures that repeated destroy or close calls drop the initial reference only once,
     * so the counter cannot be pushed below the in-flight calls.
     */
    private val wasDestroyed = atomic(false)
    /**
     * One count is for the object itself plus one per running call. For example, if destroy runs
     * during a single call, the counter goes 2 to 1, and the call's own decrement then reaches 0
     * and cleans.
     */
    private val callCounter = atomic(1L)

    /**
     * This lock is only taken by close, so concurrent close calls run destroy one at a time;
     * destroy itself stays lock-free.
     */
    private val lock = ReentrantLock()

    // Runs the block while holding this object's lock.
    private fun <T> synchronized(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    /**
     * The clean happens here only if no call is in progress; otherwise the last finishing call in
     * callWithPointer performs it.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Closing is the same as destroy, but the call is made while holding the lock.
     */
    override fun close() {
        synchronized {
            this.destroy()
        }
    }

    /**
     * Every operation method goes through here. Once the counter is raised, the cleanable cannot
     * be cleaned by a concurrent destroy until this call's matching decrement.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The counter is read and then raised with compareAndSet, retrying if another thread
            // changed it in between, so no increment is lost.
            val c = this.callCounter.value
            // A zero count means the object's reference was already dropped and no call was
            // holding it, so the handle may already be freed.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a freshly cloned handle rather than the stored pointer. The
            // decrement in finally runs even if the block throws.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Frees the underlying Rust object when the cleaner runs.
    private class UniffiPointerDestroyer(
        private val pointer: Pointer?
    ) : Disposable {
        /**
         * This is invoked through cleanable.clean() and does nothing for a handle created from
         * NoPointer.
         */
        override fun destroy() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.uniffi_glsdk_fn_free_node(ptr, status)
                }
            }
        }
    }

    /**
     * Each call yields a new handle to the same Rust object; callWithPointer calls it after the
     * call count has been raised, FfiConverterTypeNode.lower without raising it.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.uniffi_glsdk_fn_clone_node(pointer!!, status)
        }
    }

    @Throws(Exception::class)
    override fun `credentials`(): kotlin.ByteArray = 
        callWithPointer {
    // If the native call reports an error through _status, ExceptionErrorHandler maps it to a
    // thrown exception, and lifting is skipped.
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_credentials(it,  _status)
}
        }.let {
            // The raw return value is converted into a Kotlin ByteArray.
            FfiConverterByteArray.lift(it)
    }
    

    /**
     * This operation returns Unit, so there is no lift step; only errors come back.
     */
    @Throws(Exception::class)
    override fun `disconnect`() = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_disconnect(it,  _status)
}
        }
    

    /**
     * The diagnostic data comes back as a string lifted by FfiConverterString.
     */
    @Throws(Exception::class)
    override fun `generateDiagnosticData`(): kotlin.String = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_generate_diagnostic_data(it,  _status)
}
        }.let {
            FfiConverterString.lift(it)
    }
    

    /**
     * The native result is lifted into a GetInfoResponse.
     */
    @Throws(Exception::class)
    override fun `getInfo`(): GetInfoResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_get_info(it,  _status)
}
        }.let {
            FfiConverterTypeGetInfoResponse.lift(it)
    }
    

    /**
     * The native result is lifted into a ListFundsResponse.
     */
    @Throws(Exception::class)
    override fun `listFunds`(): ListFundsResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_list_funds(it,  _status)
}
        }.let {
            FfiConverterTypeListFundsResponse.lift(it)
    }
    

    /**
     * Every filter is nullable; each one is lowered with its Optional converter, so null is passed
     * as an absent value rather than rejected.
     */
    @Throws(Exception::class)
    override fun `listInvoices`(`label`: kotlin.String?, `invstring`: kotlin.String?, `paymentHash`: kotlin.ByteArray?, `offerId`: kotlin.String?, `index`: ListIndex?, `start`: kotlin.ULong?, `limit`: kotlin.UInt?): ListInvoicesResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_list_invoices(it, 
        FfiConverterOptionalString.lower(`label`),
        FfiConverterOptionalString.lower(`invstring`),
        FfiConverterOptionalByteArray.lower(`paymentHash`),
        FfiConverterOptionalString.lower(`offerId`),
        FfiConverterOptionalTypeListIndex.lower(`index`),
        FfiConverterOptionalULong.lower(`start`),
        FfiConverterOptionalUInt.lower(`limit`),
         _status)
}
        }.let {
            FfiConverterTypeListInvoicesResponse.lift(it)
    }
    

    /**
     * The request record is lowered as one value, and the result is lifted as a list of Payment.
     */
    @Throws(Exception::class)
    override fun `listPayments`(`req`: ListPaymentsRequest): List<Payment> = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_list_payments(it, 
        FfiConverterTypeListPaymentsRequest.lower(`req`),
         _status)
}
        }.let {
            FfiConverterSequenceTypePayment.lift(it)
    }
    

    /**
     * Like listInvoices, every filter here is optional and lowered with an Optional converter.
     */
    @Throws(Exception::class)
    override fun `listPays`(`bolt11`: kotlin.String?, `paymentHash`: kotlin.ByteArray?, `status`: PayStatus?, `index`: ListIndex?, `start`: kotlin.ULong?, `limit`: kotlin.UInt?): ListPaysResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_list_pays(it, 
        FfiConverterOptionalString.lower(`bolt11`),
        FfiConverterOptionalByteArray.lower(`paymentHash`),
        FfiConverterOptionalTypePayStatus.lower(`status`),
        FfiConverterOptionalTypeListIndex.lower(`index`),
        FfiConverterOptionalULong.lower(`start`),
        FfiConverterOptionalUInt.lower(`limit`),
         _status)
}
        }.let {
            FfiConverterTypeListPaysResponse.lift(it)
    }
    

    /**
     * The native result is lifted into a ListPeerChannelsResponse.
     */
    @Throws(Exception::class)
    override fun `listPeerChannels`(): ListPeerChannelsResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_list_peer_channels(it,  _status)
}
        }.let {
            FfiConverterTypeListPeerChannelsResponse.lift(it)
    }
    

    /**
     * The native result is lifted into a ListPeersResponse.
     */
    @Throws(Exception::class)
    override fun `listPeers`(): ListPeersResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_list_peers(it,  _status)
}
        }.let {
            FfiConverterTypeListPeersResponse.lift(it)
    }
    

    /**
     * The request record is lowered, and the result is lifted into an LnUrlPayResult.
     */
    @Throws(Exception::class)
    override fun `lnurlPay`(`request`: LnUrlPayRequest): LnUrlPayResult = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_lnurl_pay(it, 
        FfiConverterTypeLnUrlPayRequest.lower(`request`),
         _status)
}
        }.let {
            FfiConverterTypeLnUrlPayResult.lift(it)
    }
    

    /**
     * The request record is lowered, and the result is lifted into an LnUrlWithdrawResult.
     */
    @Throws(Exception::class)
    override fun `lnurlWithdraw`(`request`: LnUrlWithdrawRequest): LnUrlWithdrawResult = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_lnurl_withdraw(it, 
        FfiConverterTypeLnUrlWithdrawRequest.lower(`request`),
         _status)
}
        }.let {
            FfiConverterTypeLnUrlWithdrawResult.lift(it)
    }
    

    /**
     * The native result is lifted into a NodeState.
     */
    @Throws(Exception::class)
    override fun `nodeState`(): NodeState = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_node_state(it,  _status)
}
        }.let {
            FfiConverterTypeNodeState.lift(it)
    }
    

    /**
     * No arguments are passed besides the cloned handle.
     */
    @Throws(Exception::class)
    override fun `onchainReceive`(): OnchainReceiveResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_onchain_receive(it,  _status)
}
        }.let {
            FfiConverterTypeOnchainReceiveResponse.lift(it)
    }
    

    /**
     * Both arguments are passed as strings exactly as given; no parsing happens on the Kotlin
     * side.
     */
    @Throws(Exception::class)
    override fun `onchainSend`(`destination`: kotlin.String, `amountOrAll`: kotlin.String): OnchainSendResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_onchain_send(it, 
        FfiConverterString.lower(`destination`),
        FfiConverterString.lower(`amountOrAll`),
         _status)
}
        }.let {
            FfiConverterTypeOnchainSendResponse.lift(it)
    }
    

    /**
     * Label and description are required, while amountMsat may be null and is lowered as an
     * optional.
     */
    @Throws(Exception::class)
    override fun `receive`(`label`: kotlin.String, `description`: kotlin.String, `amountMsat`: kotlin.ULong?): ReceiveResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_receive(it, 
        FfiConverterString.lower(`label`),
        FfiConverterString.lower(`description`),
        FfiConverterOptionalULong.lower(`amountMsat`),
         _status)
}
        }.let {
            FfiConverterTypeReceiveResponse.lift(it)
    }
    

    /**
     * The invoice string is required, and amountMsat is optional, lowered the same way as in
     * receive.
     */
    @Throws(Exception::class)
    override fun `send`(`invoice`: kotlin.String, `amountMsat`: kotlin.ULong?): SendResponse = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_send(it, 
        FfiConverterString.lower(`invoice`),
        FfiConverterOptionalULong.lower(`amountMsat`),
         _status)
}
        }.let {
            FfiConverterTypeSendResponse.lift(it)
    }
    

    /**
     * Like disconnect, this operation returns Unit, and errors surface as exceptions.
     */
    @Throws(Exception::class)
    override fun `stop`() = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_stop(it,  _status)
}
        }
    

    /**
     * The result is lifted into a NodeEventStream object that is separate from this Node.
     */
    @Throws(Exception::class)
    override fun `streamNodeEvents`(): NodeEventStream = 
        callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_node_stream_node_events(it,  _status)
}
        }.let {
            FfiConverterTypeNodeEventStream.lift(it)
    }
    

    

    

    /**
     * The companion object is empty but gives static-style extensions a place to attach.
     */
    companion object

}
