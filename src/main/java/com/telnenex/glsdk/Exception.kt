package com.telnenex.glsdk

/**
 * The errors the native core reports; FfiConverterTypeError gives each variant its wire tag.
 */
sealed class Exception(message: String? = null) : kotlin.Exception(message) {
    /**
     * The strings come from the native side and also appear in the message text.
     */
    class DuplicateNode(val v1: String) : Exception("duplicate node: $v1")

    class NoSuchNode(val v1: String) : Exception("no such node: $v1")

    class UnparseableCreds : Exception("unparseable credentials")

    class PhraseCorrupted : Exception("phrase corrupted")

    class Rpc(val v1: String) : Exception("rpc error: $v1")

    class Argument(val v1: String, val v2: String) : Exception("invalid argument $v1: $v2")

    /**
     * Other uses v1 as the whole message, with no prefix.
     */
    class Other(val v1: String) : Exception(v1)
}
