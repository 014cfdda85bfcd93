/*
 * Mirrors a native struct that carries a U64 result in a signed Long, followed by the call status.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The field order sets the native layout, so it must stay returnValue and then callStatus.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU64Struct(
    @JvmField internal var returnValue: Long,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * Long is signed, so any bit pattern with the top bit set reads here as negative.
     */
    constructor() : this(0.toLong(), UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: Long,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructU64Struct(returnValue, callStatus), Structure.ByValue
}
