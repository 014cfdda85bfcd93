/*
 * Mirrors a native struct that carries a U8 result in a signed Byte, followed by the call status.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The field order sets the native layout, so it must stay returnValue and then callStatus.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructU8Struct(
    @JvmField internal var returnValue: Byte,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * Byte is signed, so the bit pattern 0xFF reads here as -1.
     */
    constructor() : this(0.toByte(), UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: Byte,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructU8Struct(returnValue, callStatus), Structure.ByValue
}
