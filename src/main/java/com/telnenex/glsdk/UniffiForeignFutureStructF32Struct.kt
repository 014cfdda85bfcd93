/*
 * Mirrors a native struct that carries a Float result followed by the call status of a completed
 * future.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The field order sets the native layout, so it must stay returnValue and then callStatus.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructF32Struct(
    @JvmField internal var returnValue: Float,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * No-argument form for JNA; the result starts at 0.0f.
     */
    constructor() : this(0.0f, UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: Float,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructF32Struct(returnValue, callStatus), Structure.ByValue
}
