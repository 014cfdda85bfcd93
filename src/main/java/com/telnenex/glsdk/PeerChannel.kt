package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * ChannelState and ChannelSide must also be serializable for this to compile. No property has a
 * default, so decoding needs every key, even the nullable ones, unless the Json instance relaxes
 * missing fields.
 */
@Serializable
data class PeerChannel(
    /** The peer_id that hosts this channel */
    var peerId: String,
    /** Whether the peer is currently connected */
    var peerConnected: Boolean,
    /** In which state is this channel */
    var state: ChannelState,
    /** The assigned short channel id, if any */
    var shortChannelId: String?,
    /** The assigned channel id, if any */
    var channelId: String?,
    /** The current funding txid, if any */
    var fundingTxid: String?,
    /** The transaction output number of the channel open  */
    var fundingOutnum: UInt?,
    /** Current amount of millisatoshi on our side */
    var toUsMsat: ULong?,
    /** Total amount of millisatoshi allocated to the channel itself */
    var totalMsat: ULong?,
    /** Current spendable amount in millisatoshi */
    var spendableMsat: ULong?,
    /** Current receivable amount in millisatoshi */
    var receivableMsat: ULong?,
    /** Who closed the channel */
    var closer: ChannelSide?,
    /** Status details of the channel */
    var status: MutableList<String>
) {

}
