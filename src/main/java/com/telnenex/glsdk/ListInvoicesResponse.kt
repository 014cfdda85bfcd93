/*
 * Serializable wrapper holding a reassignable list of Invoice values under the invoices field.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class ListInvoicesResponse(
    var invoices: List<Invoice>
)
