/*
 * Declares the native callback through which a future's U32 result, held in an Int, and its call
 * status are delivered.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureCompleteU32 : Callback {
    fun callback(callbackData: Long, result: UniffiForeignFutureStructU32Struct.UniffiByValue)
}
