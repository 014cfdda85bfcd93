package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The functions native code calls a LogListener through; the order is the native layout.
 */
@Structure.FieldOrder("onLog", "uniffiFree")
open class UniffiVTableCallbackInterfaceLogListenerStruct(
    @JvmField internal var onLog: UniffiCallbackInterfaceLogListenerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure()
