/*
 * Holds one parsed input: either a decoded invoice or a node id string.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
sealed class InputType {
    /**
     * The buffer converter tags this case 1 and NodeId 2.
     */
    @Serializable
    data class Bolt11 (
        val invoice: ParsedInvoice) : InputType()
    @Serializable
    data class NodeId (
        val nodeId: String) : InputType()

}
