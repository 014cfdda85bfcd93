package com.telnenex.glsdk

public object FfiConverterTypeNodeEvent : FfiConverterRustBuffer<NodeEvent>{
    override fun read(buf: ByteBuffer): NodeEvent {
        // The leading Int picks the variant. Only tag 1 exists, so any other tag means the buffer
        // is out of step, and reading throws.
        return when(buf.getInt()) {
            1 -> NodeEvent.InvoicePaid(
                FfiConverterTypeInvoicePaidEvent.read(buf)
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: NodeEvent) = when(value) {
        is NodeEvent.InvoicePaid -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeInvoicePaidEvent.allocationSize(value.details)
            )
        }
    }

    override fun write(value: NodeEvent, buf: ByteBuffer) {
        when(value) {
            is NodeEvent.InvoicePaid -> {
                // This tag must match the one read expects for InvoicePaid.
                buf.putInt(1)
                FfiConverterTypeInvoicePaidEvent.write(value.details, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
