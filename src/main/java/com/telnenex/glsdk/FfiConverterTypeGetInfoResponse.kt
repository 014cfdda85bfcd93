/*
 * Converts a GetInfoResponse to and from the byte layout used in RustBuffers. read rebuilds one
 * from a buffer, allocationSize totals the bytes its fields need, and write puts them in. A caller
 * sizes the buffer with allocationSize before write fills it, so all three must use the same ten
 * fields with the same converters.
 */
package com.telnenex.glsdk

/**
 * Fields go back to back in the constructor's order; read, allocationSize and write keep it.
 */
object FfiConverterTypeGetInfoResponse : FfiConverterRustBuffer<GetInfoResponse> {
    /**
     * Each read moves buf's position on, and arguments are evaluated left to right. The
     * constructor's parameter order is therefore the wire order: id, alias, color, four counts,
     * version, blockHeight, network.
     */
    override fun read(buf: ByteBuffer) = GetInfoResponse(
        FfiConverterString.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterString.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterString.read(buf),
    )

    /**
     * The four counts and blockHeight add a fixed 5 × 4 = 20 bytes. The three strings and the
     * optional alias are sized by their own converters.
     */
    override fun allocationSize(value: GetInfoResponse) = (
        FfiConverterString.allocationSize(value.id) +
        FfiConverterOptionalString.allocationSize(value.alias) +
        FfiConverterString.allocationSize(value.color) +
        FfiConverterUInt.allocationSize(value.numPeers) +
        FfiConverterUInt.allocationSize(value.numPendingChannels) +
        FfiConverterUInt.allocationSize(value.numActiveChannels) +
        FfiConverterUInt.allocationSize(value.numInactiveChannels) +
        FfiConverterString.allocationSize(value.version) +
        FfiConverterUInt.allocationSize(value.blockHeight) +
        FfiConverterString.allocationSize(value.network)
    )

    /**
     * Must match read's order exactly. Swapping two UInt lines would still fit the buffer, but
     * read would hand each count to the wrong field.
     */
    override fun write(value: GetInfoResponse, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterOptionalString.write(value.alias, buf)
        FfiConverterString.write(value.color, buf)
        FfiConverterUInt.write(value.numPeers, buf)
        FfiConverterUInt.write(value.numPendingChannels, buf)
        FfiConverterUInt.write(value.numActiveChannels, buf)
        FfiConverterUInt.write(value.numInactiveChannels, buf)
        FfiConverterString.write(value.version, buf)
        FfiConverterUInt.write(value.blockHeight, buf)
        FfiConverterString.write(value.network, buf)
    }
}
