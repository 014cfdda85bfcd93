package com.telnenex.glsdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Wraps a native stream handle; its lifetime is reference-counted by callCounter so the handle is
 * freed only once no call holds it and destroy has run.
 */
open class NodeEventStream : Disposable, NodeEventStreamInterface {

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiPointerDestroyer(null))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the owner's reference; each in-flight call adds one, and reaching zero frees
     * the native object.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    private val lock = ReentrantLock()

    private fun <T> synchronized(block: () -> T): T {
        lock.withLock {
            return block()
        }
    }

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean()
            }
        }
    }

    override fun close() {
        // Serialises close calls through the lock; destroy itself is already idempotent via
        // wasDestroyed.
        synchronized(this::destroy)
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Refuses to increment at the maximum so the counter can never wrap to a negative
            // value.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a cloned pointer, not the stored one, so the Rust side holds its
            // own reference for the call's duration.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiPointerDestroyer(private val pointer: Pointer?) : Disposable {
        override fun destroy() {
            // A null pointer, from the NoPointer constructor, means there is nothing to free.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.uniffi_glsdk_fn_free_nodeeventstream(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.uniffi_glsdk_fn_clone_nodeeventstream(pointer!!, status)
        }
    }


    @Throws(Exception::class)
    
    override fun `next`(): NodeEvent? {
    // A null result lifts to null, signalling the stream has no further event.
    return FfiConverterOptionalTypeNodeEvent.lift(callWithPointer {
    uniffiRustCallWithError(ExceptionErrorHandler) { _status ->
    UniffiLib.uniffi_glsdk_fn_method_nodeeventstream_next(
        it, _status)
}
    })
    }
    

    

    
    companion object {
        
    }
    
}
