package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Wrapper over the LNURL-withdraw request. Furthermore, it also contains the chosen amount to withdraw, within the range bounds given in [LnUrlWithdrawRequestData].
 */
@Serializable
data class LnUrlWithdrawRequest(
        /**
         * Endpoint parameters
         */
        var data: LnUrlWithdrawRequestData,
        /**
         * The amount to withdraw, in msats
         */
        var amountMsat: ULong,
        /**
         * An optional description
         */
        var description: String?)
