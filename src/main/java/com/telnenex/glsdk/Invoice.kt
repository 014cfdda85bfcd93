package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so kotlinx.serialization requires each key when decoding, even
 * the nullable ones, which may be null but not missing. Only expiresAt among the timestamps is
 * always set, and amounts use ULong millisatoshis, so 1 sat is 1000.
 */
@Serializable
data class Invoice (
    /**
     * The label of the invoice.
     */
    var label: String,
    /**
     * The description of the invoice.
     */
    var description: String,
    /**
     * The payment hash of the invoice.
     */
    var paymentHash: String,
    /**
     * The status of the invoice.
     */
    var status: InvoiceStatus,
    /**
     * The amount of the invoice in millisatoshis.
     */
    var amountMsat: ULong?,
    /**
     * The amount received in millisatoshis.
     */
    var amountReceivedMsat: ULong?,
    /**
     * The BOLT11 invoice string.
     */
    var bolt11: String?,
    /**
     * The BOLT12 invoice string.
     */
    var bolt12: String?,
    /**
     * Timestamp when the invoice was paid.
     */
    var paidAt: ULong?,
    /**
     * Timestamp when the invoice expires.
     */
    var expiresAt: ULong,
    /**
     * The payment preimage of the invoice.
     */
    var paymentPreimage: String?,
    /**
     * The destination public key of the invoice.
     */
    var destinationPubkey: String?
)
