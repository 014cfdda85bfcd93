/*
 * Pairs a payment hash with a reason string; both are required, mutable, and encoded by the
 * generated serializer.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class LnUrlPayErrorData(var paymentHash: String, var reason: String)
