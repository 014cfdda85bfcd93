/*
 * Closed, serializable set of resolved input kinds, each case wrapping its parsed payload: request
 * data, a node id string or an invoice.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
sealed class ResolvedInput {
    @Serializable
    data class LnUrlPay(val data: LnUrlPayRequestData): ResolvedInput()
    @Serializable
    data class LnUrlWithdraw(val data: LnUrlWithdrawRequestData): ResolvedInput()
    @Serializable
    data class NodeId(val nodeId: String): ResolvedInput()
    @Serializable
    data class Bolt11(val invoice: ParsedInvoice): ResolvedInput()
}
