package com.telnenex.glsdk

/**
 * Encoded as a 4-byte tag followed by the variant's strings: 1 Message (message), 2 Url
 * (description, url), 3 Aes (description, plaintext).
 */
object FfiConverterTypeSuccessActionProcessed: FfiConverterRustBuffer<SuccessActionProcessed> {
    override fun read(buffer: ByteBuffer): SuccessActionProcessed {
        // Unknown tags throw, and the tag numbers must stay in step with those put in write.
        return when(buffer.getInt()) {
            1 -> SuccessActionProcessed.Message(
                FfiConverterString.read(buffer),
                )
            2 -> SuccessActionProcessed.Url(
                FfiConverterString.read(buffer),
                FfiConverterString.read(buffer),
                )
            3 -> SuccessActionProcessed.Aes(
                FfiConverterString.read(buffer),
                FfiConverterString.read(buffer),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is the 4-byte tag plus each string field, so Url and Aes count two strings and
     * Message counts one.
     */
    override fun allocationSize(value: SuccessActionProcessed): ULong {
        return when(value) {
            is SuccessActionProcessed.Message -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.message)
            )
            is SuccessActionProcessed.Url -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.description)
                + FfiConverterString.allocationSize(value.url)
            )
            is SuccessActionProcessed.Aes -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.description)
                + FfiConverterString.allocationSize(value.plaintext)
            )
        }
    }

    override fun write(value: SuccessActionProcessed, buffer: ByteBuffer) {
        when(value) {
            is SuccessActionProcessed.Message -> {
                buffer.putInt(1)
                FfiConverterString.write(value.message, buffer)
            }
            is SuccessActionProcessed.Url -> {
                buffer.putInt(2)
                // Url and Aes hold two strings each, so reordering description and the second
                // string here would not fail on read. It would silently swap the values.
                FfiConverterString.write(value.description, buffer)
                FfiConverterString.write(value.url, buffer)
            }
            is SuccessActionProcessed.Aes -> {
                buffer.putInt(3)
                FfiConverterString.write(value.description, buffer)
                FfiConverterString.write(value.plaintext, buffer)
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
