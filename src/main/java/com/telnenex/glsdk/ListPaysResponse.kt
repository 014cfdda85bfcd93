/*
 * Serializable holder for a pays list; decoding fails if the key is missing.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class ListPaysResponse(var pays: List<Pay>)
