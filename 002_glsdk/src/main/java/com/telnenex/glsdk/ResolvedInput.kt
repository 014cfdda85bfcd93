package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
sealed class ResolvedInput {
    /** BOLT11 invoice */
    @Serializable
    data class Bolt11(val invoice: ParsedInvoice) : ResolvedInput()
    /** LNURL-pay with its [LnUrlPayRequestData] */
    @Serializable
    data class LnUrlPay(val data: LnUrlPayRequestData) : ResolvedInput()
    /** LNURL-withdraw with its [LnUrlWithdrawRequestData] */
    @Serializable
    data class LnUrlWithdraw(val data: LnUrlWithdrawRequestData) : ResolvedInput()
    /** Node ID */
    @Serializable
    data class NodeId(val nodeId: String) : ResolvedInput()
}
