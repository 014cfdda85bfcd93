/*
 * Carries a FundChannel as its nine fields written back to back with no tags, so a field's
 * position alone says which field it is. read, allocationSize and write must list the same fields
 * in the same order, or every field after a mismatch is decoded from the wrong bytes.
 */
package com.telnenex.glsdk

/**
 * Fields go back to back in the constructor's order; read, allocationSize and write keep it.
 */
object FfiConverterTypeFundChannel : FfiConverterRustBuffer<FundChannel> {
    /**
     * The arguments are positional, so they follow the constructor's parameter order. The two
     * ULong amounts share a type, so swapping ourAmountMsat and amountMsat would still compile and
     * would go unnoticed.
     */
    override fun read(buf: ByteBuffer) = FundChannel(
        FfiConverterString.read(buf),
        FfiConverterULong.read(buf),
        FfiConverterULong.read(buf),
        FfiConverterString.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterTypeChannelState.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterOptionalString.read(buf),
    )

    /**
     * The total is the sum of each field's own size; each of the two optional ids adds a single
     * byte when it is null.
     */
    override fun allocationSize(value: FundChannel) = (
        FfiConverterString.allocationSize(value.peerId) +
        FfiConverterULong.allocationSize(value.ourAmountMsat) +
        FfiConverterULong.allocationSize(value.amountMsat) +
        FfiConverterString.allocationSize(value.fundingTxid) +
        FfiConverterUInt.allocationSize(value.fundingOutput) +
        FfiConverterBoolean.allocationSize(value.connected) +
        FfiConverterTypeChannelState.allocationSize(value.state) +
        FfiConverterOptionalString.allocationSize(value.shortChannelId) +
        FfiConverterOptionalString.allocationSize(value.channelId)
    )

    /**
     * This must consume fields in the order read does. lift rejects only bytes left over at the
     * end, not fields that were read into the wrong place.
     */
    override fun write(value: FundChannel, buf: ByteBuffer) {
        FfiConverterString.write(value.peerId, buf)
        FfiConverterULong.write(value.ourAmountMsat, buf)
        FfiConverterULong.write(value.amountMsat, buf)
        FfiConverterString.write(value.fundingTxid, buf)
        FfiConverterUInt.write(value.fundingOutput, buf)
        FfiConverterBoolean.write(value.connected, buf)
        // The channel state sits between connected and the two optional ids, matching read's
        // order.
        FfiConverterTypeChannelState.write(value.state, buf)
        FfiConverterOptionalString.write(value.shortChannelId, buf)
        FfiConverterOptionalString.write(value.channelId, buf)
    }
}
