/*
 * Declares the native callback through which a future's buffer result and call status are
 * delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteRustBuffer : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructRustBufferStruct.UniffiByValue)
}
