/*
 * Serializable holder of raw transaction bytes plus txid and psbt strings, with equality
 * overridden so instances match by byte content.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class OnchainSendResponse (
    var tx: ByteArray,
    var txid: String,
    var psbt: String,
) {
    // compares the raw transaction by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OnchainSendResponse

        if (!tx.contentEquals(other.tx)) return false
        if (txid != other.txid) return false
        if (psbt != other.psbt) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the array's content hash to stay consistent with equals, since the default array
        // hash differs for equal bytes.
        var result = tx.contentHashCode()
        result = 31 * result + txid.hashCode()
        result = 31 * result + psbt.hashCode()
        return result
    }
}
