/*
 * Lists the three states a payment can be in, serialized by constant name.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
public enum class PaymentStatus(){
    PENDING, COMPLETE, FAILED
}
