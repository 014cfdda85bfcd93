/*
 * Declares the native callback that is given a future handle to release.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

interface UniffiForeignFutureFree : Callback {
    fun callback(handle: Long)
}
