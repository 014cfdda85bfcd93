/*
 * Declares the native callback that signals a future finished, passing only a call status.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteVoid : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructVoidStruct.UniffiByValue)
}
