package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Direction of a payment; wire value ordinal + 1.
 */
@Serializable
enum class PaymentType {
    /**
     * Order sets the wire values: SENT is 1 and RECEIVED is 2.
     */
    SENT,
    RECEIVED
}
