package com.telnenex.glsdk

import kotlin.Unit

object FfiConverterTypeError : FfiConverterRustBuffer<Exception> {
    override fun read(buf: ByteBuffer): Exception {
        // Tags 1 to 7 must match write. Any other tag, including 0, throws, and fields are read in
        // the same order write puts them.
        return when(buf.getInt()) {
            1 -> Exception.DuplicateNode(
                FfiConverterString.read(buf),
                )
            2 -> Exception.NoSuchNode(
                FfiConverterString.read(buf),
                )
            // UnparseableCreds and PhraseCorrupted carry no fields, so only the 4-byte tag is
            // consumed.
            3 -> Exception.UnparseableCreds(
                )
            4 -> Exception.PhraseCorrupted(
                )
            5 -> Exception.Rpc(
                FfiConverterString.read(buf),
                )
            // Argument carries two strings. v1 is read before v2, the same order write uses, so
            // swapping them would switch the fields.
            6 -> Exception.Argument(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            7 -> Exception.Other(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * The result is an upper bound, because each string reserves 4 bytes plus 3 per UTF-16 unit.
     * Rpc("timeout") reserves 4 + 4 + 21 = 29 bytes but writes 4 + 4 + 7 = 15.
     */
    override fun allocationSize(value: Exception): ULong {
        return when(value) {
            is Exception.DuplicateNode -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is Exception.NoSuchNode -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is Exception.UnparseableCreds -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is Exception.PhraseCorrupted -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is Exception.Rpc -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is Exception.Argument -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
                + FfiConverterString.allocationSize(value.v2)
            )
            is Exception.Other -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    /**
     * Adding or reordering a variant needs matching changes in read, allocationSize and this
     * method, or the two sides will decode the wrong variant.
     */
    override fun write(value: Exception, buf: ByteBuffer) {
        when(value) {
            is Exception.DuplicateNode -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.NoSuchNode -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.UnparseableCreds -> {
                buf.putInt(3)
                Unit
            }
            is Exception.PhraseCorrupted -> {
                buf.putInt(4)
                Unit
            }
            is Exception.Rpc -> {
                buf.putInt(5)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is Exception.Argument -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                FfiConverterString.write(value.v2, buf)
                Unit
            }
            is Exception.Other -> {
                buf.putInt(7)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }

}
