/*
 * Serializable sealed event type whose InvoicePaid case wraps InvoicePaidEvent details.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
sealed class NodeEvent{
    @Serializable
    data class InvoicePaid(
        val details: InvoicePaidEvent
    ) : NodeEvent()
}
