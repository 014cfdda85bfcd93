/*
 * Carries a FundOutput as its six fields written back to back in the constructor's order. read,
 * allocationSize and write must stay in step, because no field carries a tag of its own.
 */
package com.telnenex.glsdk

/**
 * Fields go back to back in the constructor's order; read, allocationSize and write keep it.
 */
object FfiConverterTypeFundOutput : FfiConverterRustBuffer<FundOutput> {
    /**
     * The fields are positional: txid, output index, amount, status, optional address and reserved
     * flag, in the order write puts them.
     */
    override fun read(buf: ByteBuffer) = FundOutput(
        FfiConverterString.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterULong.read(buf),
        FfiConverterTypeOutputStatus.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterBoolean.read(buf),
    )

    override fun allocationSize(value: FundOutput) = (
        FfiConverterString.allocationSize(value.txid) +
        FfiConverterUInt.allocationSize(value.output) +
        FfiConverterULong.allocationSize(value.amountMsat) +
        FfiConverterTypeOutputStatus.allocationSize(value.status) +
        FfiConverterOptionalString.allocationSize(value.address) +
        FfiConverterBoolean.allocationSize(value.reserved)
    )

    /**
     * Writing out of read's order would still fill the buffer correctly, but read would then
     * decode the fields from the wrong bytes.
     */
    override fun write(value: FundOutput, buf: ByteBuffer) {
        FfiConverterString.write(value.txid, buf)
        FfiConverterUInt.write(value.output, buf)
        FfiConverterULong.write(value.amountMsat, buf)
        FfiConverterTypeOutputStatus.write(value.status, buf)
        FfiConverterOptionalString.write(value.address, buf)
        FfiConverterBoolean.write(value.reserved, buf)
    }
}
