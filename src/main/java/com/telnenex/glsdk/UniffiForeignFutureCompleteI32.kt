/*
 * Declares the native callback through which a future's Int result and call status are delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteI32 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructI32Struct.UniffiByValue)
}
