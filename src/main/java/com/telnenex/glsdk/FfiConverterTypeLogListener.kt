/*
 * Converts LogListener through the generic callback-interface converter, adding no members.
 */
package com.telnenex.glsdk

object FfiConverterTypeLogListener: FfiConverterCallbackInterface<LogListener>()
