package com.telnenex.glsdk

public object FfiConverterTypeInputType: FfiConverterRustBuffer<InputType> {
    override fun read(buf: ByteBuffer): InputType {
        
              // The 4-byte variant tag comes before the payload; 1 and 2 must match the tags
              // written below, and any other tag throws.
              return when(buf.getInt()) {
                1 -> InputType.Bolt11(
                    FfiConverterTypeParsedInvoice.read(buf),
                )
                2 -> InputType.NodeId(
                    FfiConverterString.read(buf),
                )
                else -> throw RuntimeException("invalid enum value, something is very wrong!!")
            }
          
    }

    override fun allocationSize(value: InputType) = when(value) {
        is InputType.Bolt11 -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterTypeParsedInvoice.allocationSize(value.invoice)
        )
        is InputType.NodeId -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
            + FfiConverterString.allocationSize(value.nodeId)
        )
    }

    /**
     * Writes the tag, then the field, in the order read expects; the bytes written must not exceed
     * allocationSize, e.g. 4 plus the string's size.
     */
    override fun write(value: InputType, buf: ByteBuffer) {
        when(value) {
            is InputType.Bolt11 -> {
                buf.putInt(1)
                FfiConverterTypeParsedInvoice.write(value.invoice, buf)
                Unit
            }
            is InputType.NodeId -> {
                buf.putInt(2)
                FfiConverterString.write(value.nodeId, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
