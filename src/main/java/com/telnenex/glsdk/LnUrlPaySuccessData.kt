package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Contains the result of the entire LNURL-pay interaction.
 */
@Serializable
data class LnUrlPaySuccessData(
        /**
         * The preimage of the paid invoice
         */
        var paymentPreimage: String,
        /**
         * An optional success action
         */
        var successAction: SuccessActionProcessed?)
