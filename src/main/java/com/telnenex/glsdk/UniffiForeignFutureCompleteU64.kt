/*
 * Declares the native callback through which a future's U64 result, held in a Long, and its call
 * status are delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteU64 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructU64Struct.UniffiByValue)
}
