package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * A peer the node knows, connected or not.
 */
@Serializable
data class Peer(
    var id: String,
    var connected: Boolean,
    var numChannels: UInt?,
    var netaddr: List<String>,
    var remoteAddr: String?,
    var features: ByteArray?
)
