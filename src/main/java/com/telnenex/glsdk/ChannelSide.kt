/*
 * Serializable choice between the local and remote side of a channel.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
enum class ChannelSide {
    LOCAL,
    REMOTE
}
