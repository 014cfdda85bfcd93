/*
 * Declares the native callback through which a future's U8 result, held in a Byte, and its call
 * status are delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteU8 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructU8Struct.UniffiByValue)
}
