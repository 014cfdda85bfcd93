/*
 * Serializable enum of three invoice states: unpaid, paid and expired.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
enum class InvoiceStatus {
	UNPAID,
	PAID,
	EXPIRED,
}
