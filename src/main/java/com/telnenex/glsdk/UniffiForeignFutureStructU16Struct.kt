/*
 * Mirrors a native struct that carries a U16 result in a signed Short, followed by the call
 * status.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The field order sets the native layout, so it must stay returnValue and then callStatus.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU16Struct(
    @JvmField internal var returnValue: Short,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * Short is signed, so the bit pattern 0x9C40 reads here as -25536.
     */
    constructor() : this(0.toShort(), UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: Short,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructU16Struct(returnValue, callStatus), Structure.ByValue
}
