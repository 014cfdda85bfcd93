package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Result of an lnurl pay request.
 */
@Serializable
sealed class LnUrlPayResult {

    /**
     * The issuer service endpoint has completed successfully.
     */
    @Serializable
    data class EndpointSuccess(
        /** The success data. */
        val data: LnUrlPaySuccessData
    ) : LnUrlPayResult()

    /**
     * The issuer service endpoint has responded with an error.
     */
    @Serializable
    data class EndpointError(
        /** The error data. */
        val data: LnUrlErrorData
    ) : LnUrlPayResult()

    /**
     * Error creating the invoice and performing the payment.
     */
    @Serializable
    data class PayError(
        /** The error data. */
        val data: LnUrlPayErrorData
    ) : LnUrlPayResult()
}
