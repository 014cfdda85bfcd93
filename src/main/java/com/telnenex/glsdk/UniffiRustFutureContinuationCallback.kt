package com.telnenex.glsdk

import com.sun.jna.Callback

/**
 * Native code calls this when a future it polled may have moved on; pollResult 0 means ready.
 */
interface UniffiRustFutureContinuationCallback : Callback {
    /**
     * data is the handle-map key that the poll was given.
     */
    fun callback(data: Long, pollResult: Byte)
}
