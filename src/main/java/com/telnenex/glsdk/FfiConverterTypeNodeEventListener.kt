/*
 * Declares the converter for NodeEventListener callbacks on the shared callback-interface base.
 */
package com.telnenex.glsdk

public object FfiConverterTypeNodeEventListener: FfiConverterCallbackInterface<NodeEventListener>()
