package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming one changes the format. No property has a
 * default, so decoding needs every key, nullable ones included, and PayStatus must be serializable
 * too.
 */
@Serializable
data class Pay(

    /* Hash used to identify the payment request. */
    var paymentHash: String,

    /* The status of the payment */
    var status: PayStatus,

    /* The node to which this payment was made, if known. */
    var destinationPubkey: String?,

    /* Amount in millisatoshis. */
    var amountMsat: ULong?,

    /* Amount sent in millisatoshis. */
    var amountSentMsat: ULong?,

    /* The label set by the user for the entry. */
    var label: String?,

    /* The bolt11 invoice being paid, if any. */
    var bolt11: String?,

    /* Description used in the invoice. */
    var description: String?,

    /* The bolt12 invoice being paid, if any. */
    var bolt12: String?,

    /* Proof of payment. */
    var preimage: String?,

    /* Seconds since epoch when it was created */
    var createdAt: ULong,

    /* Seconds since epoch when it was completed */
    var completedAt: ULong?,

    /* How many parts the payment consists of, if known. */
    var numberOfParts: ULong?
)
