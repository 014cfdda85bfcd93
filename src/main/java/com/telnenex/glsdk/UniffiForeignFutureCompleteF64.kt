/*
 * Declares the native callback through which a future's Double result and call status are
 * delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteF64 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructF64Struct.UniffiByValue)
}
