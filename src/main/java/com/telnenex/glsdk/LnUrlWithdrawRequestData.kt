package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Parameters of an LNURL-withdraw request: the callback, the k1 value, the default
 * description, the withdrawable range and the original lnurl.
 */
@Serializable
data class LnUrlWithdrawRequestData (
        var callback: String,
        var k1: String,
        var defaultDescription: String,
        var minWithdrawable: ULong,
        var maxWithdrawable: ULong,
        var lnurl: String
)
