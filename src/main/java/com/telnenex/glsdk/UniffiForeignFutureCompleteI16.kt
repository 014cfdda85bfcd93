/*
 * Declares the native callback through which a future's Short result and call status are
 * delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteI16 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructI16Struct.UniffiByValue)
}
