package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Serializable so a withdraw success can be encoded and decoded with its invoice.
 */
@Serializable
data class LnUrlWithdrawSuccessData(
    /// Invoice for the LNURL withdrawal
    var invoice: String
)
