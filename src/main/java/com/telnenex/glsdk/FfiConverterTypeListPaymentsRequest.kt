/*
 * Encodes a payments query made of six optional fields: type filters, a from and a to timestamp,
 * an include-failures flag, an offset and a limit. read, allocationSize and write handle them in
 * that order, each through the optional converter for its type, so absent values are dealt with by
 * those converters rather than here.
 */
package com.telnenex.glsdk

public object FfiConverterTypeListPaymentsRequest: FfiConverterRustBuffer<ListPaymentsRequest> {
    override fun read(buf: ByteBuffer): ListPaymentsRequest {
        // Both timestamps share one converter type and both paging values share another, so
        // swapping either pair here would still compile but would mix up the values.
        return ListPaymentsRequest(
            FfiConverterOptionalSequenceTypePaymentTypeFilter.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalUInt.read(buf),
        )
    }

    override fun allocationSize(value: ListPaymentsRequest) = (
            FfiConverterOptionalSequenceTypePaymentTypeFilter.allocationSize(value.filters) +
            FfiConverterOptionalULong.allocationSize(value.fromTimestamp) +
            FfiConverterOptionalULong.allocationSize(value.toTimestamp) +
            FfiConverterOptionalBoolean.allocationSize(value.includeFailures) +
            FfiConverterOptionalUInt.allocationSize(value.offset) +
            FfiConverterOptionalUInt.allocationSize(value.limit)
    )

    override fun write(value: ListPaymentsRequest, buf: ByteBuffer) {
        FfiConverterOptionalSequenceTypePaymentTypeFilter.write(value.filters, buf)
        FfiConverterOptionalULong.write(value.fromTimestamp, buf)
        FfiConverterOptionalULong.write(value.toTimestamp, buf)
        FfiConverterOptionalBoolean.write(value.includeFailures, buf)
        FfiConverterOptionalUInt.write(value.offset, buf)
        FfiConverterOptionalUInt.write(value.limit, buf)
    }
}
