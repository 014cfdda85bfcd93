package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * What parseInput recognised in its input; nothing is fetched for it.
 */
@Serializable
sealed class ParsedInput {
    @Serializable
    data class Bolt11(val invoice: ParsedInvoice) : ParsedInput()

    @Serializable
    data class NodeId(val nodeId: String) : ParsedInput()

    @Serializable
    data class LnUrl(val url: String) : ParsedInput()

    @Serializable
    data class LnUrlAddress(val address: String) : ParsedInput()
}
