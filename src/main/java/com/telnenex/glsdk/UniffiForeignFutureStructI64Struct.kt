/*
 * Mirrors a native struct that carries a Long result followed by the call status of a completed
 * future.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The field order sets the native layout, so it must stay returnValue and then callStatus.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructI64Struct(
    @JvmField internal var returnValue: Long,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * No-argument form for JNA; the result starts at zero.
     */
    constructor() : this(0.toLong(), UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: Long,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructI64Struct(returnValue, callStatus), Structure.ByValue
}
