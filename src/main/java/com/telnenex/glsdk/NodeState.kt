package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/** The runtime state of the node */
@Serializable
data class NodeState(
        /** The node's ID. */
        var id: String,

        /** The current block height known by the node. */
        var blockHeight: UInt,

        /** The currently active network. */
        var network: String,

        /** The version string of the node implementation. */
        var version: String,

        /** An optional human readable alias for the node. */
        var alias: String?,

        /** The node 'color' string. */
        var color: String,

        /** Number of active channels. */
        var numActiveChannels: UInt,

        /** Number of pending channels. */
        var numPendingChannels: UInt,

        /** Number of inactive channels. */
        var numInactiveChannels: UInt,

        /** Balance held in channels. */
        var channelsBalanceMsat: ULong,

        /** Max amount payable. */
        var maxPayableMsat: ULong,

        /** Total channel capacity. */
        var totalChannelCapacityMsat: ULong,

        /** Max reserve required across our channels */
        var maxChanReserveMsat: ULong,

        /** On-chain balance. */
        var onchainBalanceMsat: ULong,

        /** On-chain balance of unconfirmed outputs. */
        var unconfirmedOnchainBalanceMsat: ULong,

        /** On-chain balance of immature outputs. */
        var immatureOnchainBalanceMsat: ULong,

        /** Pending on-chain balance. */
        var pendingOnchainBalanceMsat: ULong,

        /** The max amount we can receive in a single payment. */
        var maxReceivableSinglePaymentMsat: ULong,

        /** Total inbound liquidity. */
        var totalInboundLiquidityMsat: ULong,

        /** List of connected channel peers */
        var connectedChannelPeers: List<String>,

        /** List of fund outputs */
        var utxos: List<FundOutput>,

        /** Total on-chain balance. */
        var totalOnchainMsat: ULong,

        /** Total balance. */
        var totalBalanceMsat: ULong,

        /** Spendable balance. */
        var spendableBalanceMsat: ULong){
}
