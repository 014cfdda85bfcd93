/*
 * Serializable holder for a peers list; decoding fails if the key is missing.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class ListPeersResponse(var peers: List<Peer>)
