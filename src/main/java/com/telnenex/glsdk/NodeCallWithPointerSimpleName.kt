/*
 * Exposes the simpleName of a KClass receiver as a Kotlin property reference object.
 */
package com.telnenex.glsdk

import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KClass

// Bound property reference to KClass::simpleName of the receiver.
class NodeCallWithPointerSimpleName(receiver : Any) : PropertyReference0Impl(receiver, KClass::class.java, "simpleName", "getSimpleName()Ljava/lang/String;", 0) {
    /**
     * The receiver must be a KClass or the cast throws; the returned simpleName can be null.
     */
    public override fun get(): Any? {
        return (receiver as kotlin.reflect.KClass<*>).simpleName
    }
}
