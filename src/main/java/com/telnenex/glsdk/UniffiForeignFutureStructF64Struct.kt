/*
 * Mirrors a native struct that carries a Double result followed by the call status of a completed
 * future.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The field order sets the native layout, so it must stay returnValue and then callStatus.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructF64Struct(
    @JvmField internal var returnValue: Double,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * No-argument form for JNA; the result starts at 0.0.
     */
    constructor() : this(0.0, UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: Double,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructF64Struct(returnValue, callStatus), Structure.ByValue
}
