/*
 * Carries a single required, mutable reason string as a data class whose serializer is generated
 * by kotlinx.serialization.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class LnUrlErrorData(var reason: String)
