/*
 * Serializable request carrying nullable payment-type filters, a timestamp range, a failures flag,
 * and offset/limit paging.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class ListPaymentsRequest(
    var filters: List<PaymentTypeFilter>?,
    var fromTimestamp: ULong?,
    var toTimestamp: ULong?,
    var includeFailures: Boolean?,
    var offset: UInt?,
    var limit: UInt?,
)
