/*
 * Mutable record of a BOLT11 invoice's decoded fields, serializable with kotlinx.serialization.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class ParsedInvoice(
    var bolt11: String,
    var payeePubkey: String?,
    var paymentHash: String,
    var description: String?,
    var amountMsat: ULong?,
    var expiry: ULong,
    var timestamp: ULong
)
