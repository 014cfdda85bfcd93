/*
 * Converts a Peer to and from a byte buffer as six fields in a fixed order, handing each to its
 * type's converter. read, allocationSize and write must list the fields in the same order, or
 * later fields are decoded from the wrong bytes.
 */
package com.telnenex.glsdk

object FfiConverterTypePeer: FfiConverterRustBuffer<Peer> {
  override fun read(buffer: ByteBuffer): Peer {
      // The positional order is id, connected flag, optional channel count, address list, optional
      // remote address and optional feature bytes, which matches the order write emits below.
      return Peer(
          FfiConverterString.read(buffer),
          FfiConverterBoolean.read(buffer),
          FfiConverterOptionalUInt.read(buffer),
          FfiConverterSequenceString.read(buffer),
          FfiConverterOptionalString.read(buffer),
          FfiConverterOptionalByteArray.read(buffer),
      )
  }

  /**
   * Adds up each field's size so the caller can allocate before write, and the total must cover
   * every byte write emits.
   */
  override fun allocationSize(value: Peer) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterBoolean.allocationSize(value.connected) +
            FfiConverterOptionalUInt.allocationSize(value.numChannels) +
            FfiConverterSequenceString.allocationSize(value.netaddr) +
            FfiConverterOptionalString.allocationSize(value.remoteAddr) +
            FfiConverterOptionalByteArray.allocationSize(value.features)
    )

  override fun write(value: Peer, buffer: ByteBuffer) {
              FfiConverterString.write(value.id, buffer)
              FfiConverterBoolean.write(value.connected, buffer)
              FfiConverterOptionalUInt.write(value.numChannels, buffer)
              FfiConverterSequenceString.write(value.netaddr, buffer)
              FfiConverterOptionalString.write(value.remoteAddr, buffer)
              FfiConverterOptionalByteArray.write(value.features, buffer)
    }
}
