package com.telnenex.glsdk

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructRustBufferStruct(
    @JvmField internal var returnValue: RustBufferStruct.ByValue,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * No-argument form required by JNA; starts from an empty buffer value, which owns no native
     * memory, so returnValue is set even before native code fills it.
     */
    constructor() : this(RustBufferStruct.ByValue(), UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: RustBufferStruct.ByValue,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructRustBufferStruct(returnValue, callStatus), Structure.ByValue
}
