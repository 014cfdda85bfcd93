package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Selects payments by direction in listPayments; wire value ordinal + 1.
 */
@Serializable
enum class PaymentTypeFilter {
    /**
     * Entry order fixes each ordinal: SENT is 0, RECEIVED is 1.
     */
    SENT,
    RECEIVED
}
