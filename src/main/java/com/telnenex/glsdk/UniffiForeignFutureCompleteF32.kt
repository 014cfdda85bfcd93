/*
 * JNA callback that gets the callback data and an F32 result struct passed by value.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

public interface UniffiForeignFutureCompleteF32: Callback{fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructF32Struct.UniffiByValue, ): Unit
}
