package com.telnenex.glsdk

import com.sun.jna.Structure

/**
 * The functions native code calls a NodeEventListener through; the order is the native layout.
 */
@Structure.FieldOrder("onEvent", "uniffiFree")
open class UniffiVTableCallbackInterfaceNodeEventListenerStruct(
    @JvmField internal var onEvent: UniffiCallbackInterfaceNodeEventListenerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure()
