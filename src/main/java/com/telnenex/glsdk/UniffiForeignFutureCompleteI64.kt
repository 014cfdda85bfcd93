/*
 * Declares the native callback through which a future's Long result and call status are delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteI64 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructI64Struct.UniffiByValue)
}
