/*
 * Declares the native callback through which a future's U16 result, held in a Short, and its call
 * status are delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteU16 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructU16Struct.UniffiByValue)
}
