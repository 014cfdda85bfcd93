package com.telnenex.glsdk

/**
 * Marker for the constructors that build an object with no native side, e.g. for fakes in tests.
 */
object NoPointer
