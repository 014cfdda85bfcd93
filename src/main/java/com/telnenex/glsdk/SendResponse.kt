/*
 * Holds a payment send result as a serializable value with unsigned millisatoshi amounts.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Serialized field names follow the property names; only destinationPubkey may be null.
 */
@Serializable
data class SendResponse(
    var status: PayStatus,
    var preimage: String,
    var paymentHash: String,
    var destinationPubkey: String?,
    var amountMsat: ULong,
    var amountSentMsat: ULong,
    var parts: UInt,
)
