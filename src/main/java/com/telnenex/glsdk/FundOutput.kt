package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * An on-chain output of the node's wallet.
 */
@Serializable
data class FundOutput(
    var txid: String,
    var output: UInt,
    var amountMsat: ULong,
    var status: OutputStatus,
    var address: String?,
    var reserved: Boolean
)
