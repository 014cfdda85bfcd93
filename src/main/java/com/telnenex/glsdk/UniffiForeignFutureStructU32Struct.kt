/*
 * Mirrors a native struct that carries a U32 result in a signed Int, followed by the call status.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The field order sets the native layout, so it must stay returnValue and then callStatus.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU32Struct(
    @JvmField internal var returnValue: Int,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * Int is signed, so the bit pattern 0x80000000 reads here as -2147483648.
     */
    constructor() : this(0, UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: Int,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructU32Struct(returnValue, callStatus), Structure.ByValue
}
