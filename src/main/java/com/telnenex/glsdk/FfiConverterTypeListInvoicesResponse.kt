/*
 * Wraps a single invoice sequence: the response's whole encoding is that of its invoices list, so
 * all three methods defer to the sequence converter.
 */
package com.telnenex.glsdk

public object FfiConverterTypeListInvoicesResponse: FfiConverterRustBuffer<ListInvoicesResponse> {
    override fun read(buf: ByteBuffer): ListInvoicesResponse {
        return ListInvoicesResponse(
            FfiConverterSequenceTypeInvoice.read(buf),
        )
    }

    override fun allocationSize(value: ListInvoicesResponse) = (
        FfiConverterSequenceTypeInvoice.allocationSize(value.invoices)
    )

    override fun write(value: ListInvoicesResponse, buf: ByteBuffer) {
        FfiConverterSequenceTypeInvoice.write(value.invoices, buf)
    }
}
