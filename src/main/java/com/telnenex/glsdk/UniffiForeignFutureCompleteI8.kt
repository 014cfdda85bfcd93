/*
 * Declares the native callback through which a future's Byte result and call status are delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteI8 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructI8Struct.UniffiByValue)
}
