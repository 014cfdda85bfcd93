/*
 * Serializes NodeState records into a byte buffer and back, passing each field to its own
 * converter. A caller sizes the buffer with allocationSize, then write fills it, and read on the
 * other side consumes the fields in the same sequence. The layout carries no field names or tags,
 * so read, allocationSize and write must list the fields in one identical order. Swapping two
 * entries in only one of them shifts every later field and corrupts the decoded record.
 */
package com.telnenex.glsdk

/**
 * Only the buffer encoding is defined here; lift and lower come from the FfiConverterRustBuffer
 * base.
 */
public object FfiConverterTypeNodeState: FfiConverterRustBuffer<NodeState> {
    /**
     * Each converter call advances buf's position, so the reads must run in exactly the order
     * write used, leaving buf just past spendableBalanceMsat.
     */
    override fun read(buf: ByteBuffer): NodeState {
        // Named arguments bind each value to its property, but Kotlin still evaluates them in the
        // order written, and that order is what fixes the wire layout; for example, blockHeight is
        // read only after all of id's bytes are consumed.
        return NodeState(
            id = FfiConverterString.read(buf),
            blockHeight = FfiConverterUInt.read(buf),
            network = FfiConverterString.read(buf),
            version = FfiConverterString.read(buf),
            alias = FfiConverterOptionalString.read(buf),
            color = FfiConverterString.read(buf),
            numActiveChannels = FfiConverterUInt.read(buf),
            numPendingChannels = FfiConverterUInt.read(buf),
            numInactiveChannels = FfiConverterUInt.read(buf),
            channelsBalanceMsat = FfiConverterULong.read(buf),
            maxPayableMsat = FfiConverterULong.read(buf),
            totalChannelCapacityMsat = FfiConverterULong.read(buf),
            maxChanReserveMsat = FfiConverterULong.read(buf),
            onchainBalanceMsat = FfiConverterULong.read(buf),
            unconfirmedOnchainBalanceMsat = FfiConverterULong.read(buf),
            immatureOnchainBalanceMsat = FfiConverterULong.read(buf),
            pendingOnchainBalanceMsat = FfiConverterULong.read(buf),
            maxReceivableSinglePaymentMsat = FfiConverterULong.read(buf),
            totalInboundLiquidityMsat = FfiConverterULong.read(buf),
            connectedChannelPeers = FfiConverterSequenceString.read(buf),
            utxos = FfiConverterSequenceTypeFundOutput.read(buf),
            totalOnchainMsat = FfiConverterULong.read(buf),
            totalBalanceMsat = FfiConverterULong.read(buf),
            spendableBalanceMsat = FfiConverterULong.read(buf),
        )
    }

    /**
     * This must be at least what write emits, because the buffer is sized from this sum. The four String
     * fields, the optional alias and both sequences vary with content, while the thirteen ULong
     * and four UInt fields do not.
     */
    override fun allocationSize(value: NodeState) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterUInt.allocationSize(value.blockHeight) +
            FfiConverterString.allocationSize(value.network) +
            FfiConverterString.allocationSize(value.version) +
            FfiConverterOptionalString.allocationSize(value.alias) +
            FfiConverterString.allocationSize(value.color) +
            FfiConverterUInt.allocationSize(value.numActiveChannels) +
            FfiConverterUInt.allocationSize(value.numPendingChannels) +
            FfiConverterUInt.allocationSize(value.numInactiveChannels) +
            FfiConverterULong.allocationSize(value.channelsBalanceMsat) +
            FfiConverterULong.allocationSize(value.maxPayableMsat) +
            FfiConverterULong.allocationSize(value.totalChannelCapacityMsat) +
            FfiConverterULong.allocationSize(value.maxChanReserveMsat) +
            FfiConverterULong.allocationSize(value.onchainBalanceMsat) +
            FfiConverterULong.allocationSize(value.unconfirmedOnchainBalanceMsat) +
            FfiConverterULong.allocationSize(value.immatureOnchainBalanceMsat) +
            FfiConverterULong.allocationSize(value.pendingOnchainBalanceMsat) +
            FfiConverterULong.allocationSize(value.maxReceivableSinglePaymentMsat) +
            FfiConverterULong.allocationSize(value.totalInboundLiquidityMsat) +
            FfiConverterSequenceString.allocationSize(value.connectedChannelPeers) +
            FfiConverterSequenceTypeFundOutput.allocationSize(value.utxos) +
            FfiConverterULong.allocationSize(value.totalOnchainMsat) +
            FfiConverterULong.allocationSize(value.totalBalanceMsat) +
            FfiConverterULong.allocationSize(value.spendableBalanceMsat)
    )

    /**
     * Emits id first and spendableBalanceMsat last, mirroring read. write itself checks no sizes,
     * so buf must already have room for allocationSize(value) bytes.
     */
    override fun write(value: NodeState, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterUInt.write(value.blockHeight, buf)
        FfiConverterString.write(value.network, buf)
        FfiConverterString.write(value.version, buf)
        // A null alias is still handed to FfiConverterOptionalString rather than skipped, keeping
        // every later field at the position read expects.
        FfiConverterOptionalString.write(value.alias, buf)
        FfiConverterString.write(value.color, buf)
        FfiConverterUInt.write(value.numActiveChannels, buf)
        FfiConverterUInt.write(value.numPendingChannels, buf)
        FfiConverterUInt.write(value.numInactiveChannels, buf)
        FfiConverterULong.write(value.channelsBalanceMsat, buf)
        FfiConverterULong.write(value.maxPayableMsat, buf)
        FfiConverterULong.write(value.totalChannelCapacityMsat, buf)
        FfiConverterULong.write(value.maxChanReserveMsat, buf)
        FfiConverterULong.write(value.onchainBalanceMsat, buf)
        FfiConverterULong.write(value.unconfirmedOnchainBalanceMsat, buf)
        FfiConverterULong.write(value.immatureOnchainBalanceMsat, buf)
        FfiConverterULong.write(value.pendingOnchainBalanceMsat, buf)
        FfiConverterULong.write(value.maxReceivableSinglePaymentMsat, buf)
        FfiConverterULong.write(value.totalInboundLiquidityMsat, buf)
        // Both sequences sit between fixed-width fields, so read can find totalOnchainMsat only
        // after the sequence converters have consumed their variable-length contents.
        FfiConverterSequenceString.write(value.connectedChannelPeers, buf)
        FfiConverterSequenceTypeFundOutput.write(value.utxos, buf)
        // These three totals follow the sequences instead of the other ULong balances, and read
        // and allocationSize keep them in this same place.
        FfiConverterULong.write(value.totalOnchainMsat, buf)
        FfiConverterULong.write(value.totalBalanceMsat, buf)
        FfiConverterULong.write(value.spendableBalanceMsat, buf)
    }
}
