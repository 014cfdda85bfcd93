/*
 * Converts a PeerChannel to and from a byte buffer as thirteen fields in a fixed order, handing
 * each to its type's converter. Most fields are optional, so their encoded length varies with the
 * value. read must take the fields in the same order write emits them, and allocationSize must add
 * up the same fields, so a new field has to be added at the same position in all three methods.
 */
package com.telnenex.glsdk

object FfiConverterTypePeerChannel: FfiConverterRustBuffer<PeerChannel> {
  override fun read(buffer: ByteBuffer): PeerChannel {
      // Arguments bind to constructor parameters by position. Three optional strings and four
      // optional ULongs sit next to each other, so a slip in order would not fail but would put
      // values into the wrong fields.
      return PeerChannel(
          FfiConverterString.read(buffer),
          FfiConverterBoolean.read(buffer),
          FfiConverterTypeChannelState.read(buffer),
          FfiConverterOptionalString.read(buffer),
          FfiConverterOptionalString.read(buffer),
          FfiConverterOptionalString.read(buffer),
          FfiConverterOptionalUInt.read(buffer),
          FfiConverterOptionalULong.read(buffer),
          FfiConverterOptionalULong.read(buffer),
          FfiConverterOptionalULong.read(buffer),
          FfiConverterOptionalULong.read(buffer),
          FfiConverterOptionalTypeChannelSide.read(buffer),
          FfiConverterSequenceString.read(buffer),
      )
  }

  /**
   * Must total at least the bytes that write below emits for this value.
   */
  override fun allocationSize(value: PeerChannel) = (
            FfiConverterString.allocationSize(value.peerId) +
            FfiConverterBoolean.allocationSize(value.peerConnected) +
            FfiConverterTypeChannelState.allocationSize(value.state) +
            FfiConverterOptionalString.allocationSize(value.shortChannelId) +
            FfiConverterOptionalString.allocationSize(value.channelId) +
            FfiConverterOptionalString.allocationSize(value.fundingTxid) +
            FfiConverterOptionalUInt.allocationSize(value.fundingOutnum) +
            FfiConverterOptionalULong.allocationSize(value.toUsMsat) +
            FfiConverterOptionalULong.allocationSize(value.totalMsat) +
            FfiConverterOptionalULong.allocationSize(value.spendableMsat) +
            FfiConverterOptionalULong.allocationSize(value.receivableMsat) +
            FfiConverterOptionalTypeChannelSide.allocationSize(value.closer) +
            FfiConverterSequenceString.allocationSize(value.status)
    )

  /**
   * Expects a buffer with at least allocationSize(value) bytes free, and emits the fields in the
   * order read expects.
   */
  override fun write(value: PeerChannel, buffer: ByteBuffer) {
              FfiConverterString.write(value.peerId, buffer)
              FfiConverterBoolean.write(value.peerConnected, buffer)
              // The channel state goes through its own enum converter, whose encoding is separate
              // from the optional and sequence converters around it.
              FfiConverterTypeChannelState.write(value.state, buffer)
              FfiConverterOptionalString.write(value.shortChannelId, buffer)
              FfiConverterOptionalString.write(value.channelId, buffer)
              FfiConverterOptionalString.write(value.fundingTxid, buffer)
              FfiConverterOptionalUInt.write(value.fundingOutnum, buffer)
              // toUsMsat, totalMsat, spendableMsat and receivableMsat share one converter, so only
              // their order here and in read tells them apart.
              FfiConverterOptionalULong.write(value.toUsMsat, buffer)
              FfiConverterOptionalULong.write(value.totalMsat, buffer)
              FfiConverterOptionalULong.write(value.spendableMsat, buffer)
              FfiConverterOptionalULong.write(value.receivableMsat, buffer)
              // closer is optional, so a null side is passed to the optional converter instead of
              // the plain one.
              FfiConverterOptionalTypeChannelSide.write(value.closer, buffer)
              // The status list comes last, matching the final positional argument in read.
              FfiConverterSequenceString.write(value.status, buffer)
    }
}
