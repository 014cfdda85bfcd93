package com.telnenex.glsdk

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal const val UNIFFI_RUST_FUTURE_POLL_READY = 0.toByte()

internal val uniffiContinuationHandleMap = UniffiHandleMap<Continuation<Byte>>()

/**
 * Resumes the coroutine that polled a native future; the handle map hands the continuation over
 * because only a Long travels through native code.
 */
internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        // remove rather than get, so each handle resumes its continuation at most once and the map
        // does not grow.
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}

/**
 * Polls the native future until it is ready, then completes it, lifts the result and frees it,
 * whether the coroutine finished or was cancelled.
 */
internal suspend fun <T, F> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatusStruct.ByReference) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler,
): T {
    try {
        do {
            // Each poll registers a fresh continuation under a new handle; any result but ready
            // means poll again.
            val pollResult = suspendCancellableCoroutine<Byte> { continuation ->
                pollFunc(rustFuture, uniffiRustFutureContinuationCallbackImpl, uniffiContinuationHandleMap.insert(continuation))
            }
        } while (pollResult != UNIFFI_RUST_FUTURE_POLL_READY)

        // Completion is asked for only after a poll reported ready.
        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        // Runs on cancellation and on a thrown error too, so the native future is freed on every
        // path.
        freeFunc(rustFuture)
    }
}
