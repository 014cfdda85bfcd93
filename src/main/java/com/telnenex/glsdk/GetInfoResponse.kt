package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * The node's identity and counts, as getInfo reports them.
 */
@Serializable
data class GetInfoResponse(
    var id: String,
    var alias: String?,
    var color: String,
    var numPeers: UInt,
    var numPendingChannels: UInt,
    var numActiveChannels: UInt,
    var numInactiveChannels: UInt,
    var version: String,
    var blockHeight: UInt,
    var network: String
)
