/*
 * Serializable holder for a channels list; decoding fails if the key is missing.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class ListPeerChannelsResponse(var channels: List<PeerChannel>)
