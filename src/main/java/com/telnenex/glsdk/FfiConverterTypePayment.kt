/*
 * Converts a Payment to and from a byte buffer as ten fields in a fixed order, handing each field
 * to the converter for its type. read must take fields in exactly the order write puts them, and
 * allocationSize adds up the per-field sizes so a buffer can be sized before write runs.
 */
package com.telnenex.glsdk

object FfiConverterTypePayment: FfiConverterRustBuffer<Payment> {
  override fun read(buffer: ByteBuffer): Payment {
      // Arguments bind to constructor parameters by position, so swapping two reads of the same
      // type, such as the three ULong reads, would silently swap those fields rather than fail.
      return Payment(
          FfiConverterString.read(buffer),
          FfiConverterTypePaymentType.read(buffer),
          FfiConverterULong.read(buffer),
          FfiConverterULong.read(buffer),
          FfiConverterULong.read(buffer),
          FfiConverterTypePaymentStatus.read(buffer),
          FfiConverterOptionalString.read(buffer),
          FfiConverterOptionalString.read(buffer),
          FfiConverterOptionalString.read(buffer),
          FfiConverterOptionalString.read(buffer),
      )
  }

  /**
   * Must be at least the number of bytes write emits for the same value.
   */
  override fun allocationSize(value: Payment) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterTypePaymentType.allocationSize(value.paymentType) +
            FfiConverterULong.allocationSize(value.paymentTime) +
            FfiConverterULong.allocationSize(value.amountMsat) +
            FfiConverterULong.allocationSize(value.feeMsat) +
            FfiConverterTypePaymentStatus.allocationSize(value.status) +
            FfiConverterOptionalString.allocationSize(value.description) +
            FfiConverterOptionalString.allocationSize(value.bolt11) +
            FfiConverterOptionalString.allocationSize(value.preimage) +
            FfiConverterOptionalString.allocationSize(value.destination)
    )

  /**
   * The buffer needs room for at least allocationSize(value) bytes before this is called.
   */
  override fun write(value: Payment, buffer: ByteBuffer) {
              FfiConverterString.write(value.id, buffer)
              FfiConverterTypePaymentType.write(value.paymentType, buffer)
              // paymentTime, amountMsat and feeMsat share one converter, so only their order here
              // and in read keeps them apart.
              FfiConverterULong.write(value.paymentTime, buffer)
              FfiConverterULong.write(value.amountMsat, buffer)
              FfiConverterULong.write(value.feeMsat, buffer)
              FfiConverterTypePaymentStatus.write(value.status, buffer)
              // The four optional strings go through the optional converter, which takes a null
              // description, bolt11, preimage or destination as well as a present one.
              FfiConverterOptionalString.write(value.description, buffer)
              FfiConverterOptionalString.write(value.bolt11, buffer)
              FfiConverterOptionalString.write(value.preimage, buffer)
              FfiConverterOptionalString.write(value.destination, buffer)
    }
}
