/*
 * Holds one channel's peer, funding output, amounts, connection flag and state in a mutable record
 * that kotlinx.serialization can encode and decode.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * shortChannelId and channelId are nullable, so a decoded record may lack either one.
 */
@Serializable
data class FundChannel (
        var peerId : String,
        var ourAmountMsat : ULong,
        var amountMsat : ULong,
        var fundingTxid : String,
        var fundingOutput : UInt,
        var connected : Boolean,
        var state : ChannelState,
        var shortChannelId : String?,
        var channelId : String?) {
}
