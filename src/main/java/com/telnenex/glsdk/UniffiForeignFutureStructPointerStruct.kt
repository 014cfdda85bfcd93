/*
 * Mirrors a native struct that carries a nullable Pointer result followed by the call status of a
 * completed future.
 */
package com.telnenex.glsdk

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The field order sets the native layout, so it must stay returnValue and then callStatus.
 */
@Structure.FieldOrder("returnValue", "callStatus")
open class UniffiForeignFutureStructPointerStruct(
    @JvmField internal var returnValue: Pointer?,
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * No-argument form for JNA; the result starts as NullPointer rather than Kotlin null.
     */
    constructor() : this(NullPointer, UniffiRustCallStatusHelper.allocValue())

    class UniffiByValue(
        returnValue: Pointer?,
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructPointerStruct(returnValue, callStatus), Structure.ByValue
}
