/*
 * Holds one payment record as a data class whose fields can all be reassigned after construction.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Serializing a Payment also needs PaymentType and PaymentStatus to be serializable.
 */
@Serializable
data class Payment(
    var id: String,
    var paymentType: PaymentType,
    var paymentTime: ULong,
    var amountMsat: ULong,
    var feeMsat: ULong,
    var status: PaymentStatus,
    var description: String?,
    var bolt11: String?,
    var preimage: String?,
    var destination: String?
)
