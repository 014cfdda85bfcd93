/*
 * Mirrors a native struct that pairs a future handle with the callback that frees it.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * This order sets the native memory layout, so the handle comes first and the free callback
 * second.
 */
@Structure.FieldOrder("handle", "free")
open class UniffiForeignFutureStruct(
    @JvmField internal var handle: Long,
    @JvmField internal var free: UniffiForeignFutureFree?,
) : Structure() {
    /**
     * No-argument form for JNA; the handle starts at 0 and no free callback is set.
     */
    constructor() : this(0.toLong(), null)

    class UniffiByValue(
        handle: Long,
        free: UniffiForeignFutureFree?,
    ) : UniffiForeignFutureStruct(handle, free), Structure.ByValue
}
