package com.telnenex.glsdk

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructRustBufferStruct(
    @JvmField internal var returnValue: RustBufferStruct.ByValue,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * No-argument form required by JNA; both the buffer and the status are allocated so neither
     * field starts unset.
     */
    constructor() : this(RustBufferHelper.allocValue(), UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: RustBufferStruct.ByValue,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructRustBufferStruct(returnValue, callStatus), Structure.ByValue
}
