package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Response from receive operation.
 */

@Serializable
data class ReceiveResponse(

    /**
     * The BOLT11 payment request (lightning invoice).
     */

    var bolt11: kotlin.String,

    /**
     * Fee charged for opening a new channel to receive this payment (in millisatoshis).
     */

    var openingFeeMsat: kotlin.ULong,
) {
    /**
     * Left empty so extension functions can be declared on ReceiveResponse.Companion.
     */
    companion object
}
