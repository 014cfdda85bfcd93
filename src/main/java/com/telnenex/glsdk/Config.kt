package com.telnenex.glsdk

import com.sun.jna.Pointer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.atomicfu.atomic

/**
 * Settings a NodeBuilder starts from; each with* call returns a new Config.
 */
open class Config: Disposable
{

    // Takes ownership of pointer. The cleaner frees it when the counter reaches zero or when this
    // object becomes unreachable.
    @Suppress("UNUSED_PARAMETER")
    internal constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    // This constructor can be used to instantiate a fake object. Any
    // attempt to actually use an object constructed this way will fail as there is no
    // connected Rust object.
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(null))
    }

    // Builds a native config and throws Exception if the native side reports an error.
    constructor() :
        this(
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_constructor_config_new(_status)
}
    )

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = atomic(false)
    // Starts at 1 for the object's own reference, and each call adds one. If destroy runs during a
    // call, the count goes 2 -> 1, and the pointer is freed only when the call ends and it drops
    // to 0.
    private val callCounter = atomic(1L)

    private val lock = ReentrantLock()

    // This private helper shadows Kotlin's synchronized, so close is serialized by this object's
    // lock.
    private fun <T> synchronized(block: () -> T): T {
        lock.withLock {
            return block()
        }
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    override fun close() {
        synchronized {
            this.destroy()
        }
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.value
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Stops before c + 1 wraps to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block gets a fresh clone of the pointer from the native side, not the stored
            // pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiPointerDestroyer(private val pointer: Pointer?): Disposable {
        /**
         * A fake object built with NoPointer holds null, so freeing it does nothing.
         */
        override fun destroy() {
            pointer?.let {
                uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                    UniffiLib.uniffi_glsdk_fn_free_config(pointer, status)
                }
            }
        }
    }

    // pointer!! throws NullPointerException on an object built with NoPointer.
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
            UniffiLib.uniffi_glsdk_fn_clone_config(pointer!!, status)
        }
    }

    // Throws Exception when the native side rejects the certificate.
    @Throws(Exception::class) fun `withDeveloperCert`(`cert`: DeveloperCert): Config =
        callWithPointer {
    FfiConverterTypeConfig.lift(
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_config_with_developer_cert(it,  FfiConverterTypeDeveloperCert.lower(`cert`),_status)
}
    )
    }
    

    // Throws Exception when the native side reports an error.
    @Throws(Exception::class) fun `withNetwork`(`network`: Network): Config =
        callWithPointer {
    FfiConverterTypeConfig.lift(
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_config_with_network(it,  FfiConverterTypeNetwork.lower(`network`),_status)
}
    )
    }
    


    companion object {
    }

}
