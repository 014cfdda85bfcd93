package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Bitcoin network a node runs on; wire value ordinal + 1.
 */
@Serializable
enum class Network {
    /**
     * Order sets the wire values: BITCOIN is 1 and REGTEST is 2.
     */
    BITCOIN,
    REGTEST
}
