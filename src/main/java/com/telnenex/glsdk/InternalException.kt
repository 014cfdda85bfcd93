/*
 * Defines an exception type, subclassing kotlin.Exception, that carries only a message.
 */
package com.telnenex.glsdk

class InternalException(message: String) : kotlin.Exception(message)
