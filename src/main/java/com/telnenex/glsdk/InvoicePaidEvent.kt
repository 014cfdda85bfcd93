/*
 * Serializable record holding a paid invoice's hash, bolt11 string, preimage, label and unsigned
 * amount.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class InvoicePaidEvent (
    var paymentHash: String,
    var bolt11: String,
    var preimage: String,
    var label: String,
    var amountMsat: ULong
)
