/*
 * Mirrors a native struct that holds only a call status, for futures that return no value.
 */
package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * With a single field, the native layout is just callStatus.
 */
@Structure.FieldOrder("callStatus")
open class UniffiForeignFutureStructVoidStruct(
    @JvmField internal var callStatus: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * No-argument form for JNA, which builds the struct before native code writes to it.
     */
    constructor() : this(UniffiRustCallStatusHelper.allocValue())

    /**
     * By-value variant, the type that the void completion callback receives.
     */
    class UniffiByValue(
        callStatus: UniffiRustCallStatusStruct.ByValue,
    ) : UniffiForeignFutureStructVoidStruct(callStatus), Structure.ByValue
}
