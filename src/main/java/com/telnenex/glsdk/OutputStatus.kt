/*
 * Serializable set of the four states an output can take.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
public enum class OutputStatus {
    UNCONFIRMED,

    CONFIRMED,

    SPENT,

    IMMATURE,
}
