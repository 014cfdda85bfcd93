/*
 * Declares the native callback through which a future's Pointer result and call status are
 * delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompletePointer : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructPointerStruct.UniffiByValue)
}
