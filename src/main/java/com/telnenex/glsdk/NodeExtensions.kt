/*
 * Adds overloads whose filter parameters have defaults, so callers of the Node listing methods
 * name only the filters they need.
 */
package com.telnenex.glsdk

/**
 * For example, listInvoices(label = "a") forwards "a" and null for the other six arguments.
 */
@Throws(Exception::class)
fun Node.listInvoices(label: String? = null, invstring: String? = null, paymentHash: ByteArray? = null, offerId: String? = null, index: ListIndex? = null, start: ULong? = null, limit: UInt? = null) = this.listInvoices(label, invstring, paymentHash, offerId, index, start, limit)

/**
 * listPays forwards its six arguments in order, while listPayments packs its six into one
 * ListPaymentsRequest.
 */
@Throws(Exception::class)
fun Node.listPays(bolt11: String? = null, paymentHash: ByteArray? = null, status: PayStatus? = null, index: ListIndex? = null, start: ULong? = null, limit: UInt? = null) = this.listPays(bolt11, paymentHash, status, index, start, limit)

/**
 * Failed payments are excluded unless includeFailures is true.
 */
@Throws(Exception::class)
fun Node.listPayments(filters: List<PaymentTypeFilter>? = null, fromTimestamp: ULong? = null, toTimestamp: ULong? = null, includeFailures: Boolean = false, offset: UInt? = null, limit: UInt? = null) = this.listPayments(ListPaymentsRequest(filters, fromTimestamp, toTimestamp, includeFailures, offset, limit))
