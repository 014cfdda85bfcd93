/*
 * Serializable data holder pairing a bech32 string with a p2tr address string.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class OnchainReceiveResponse (

    var bech32: String,

    // a p2tr address
    var p2tr: String,
)
