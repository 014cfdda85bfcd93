/*
 * Serializable response holding two lists, one of fund outputs and one of fund channels.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
data class ListFundsResponse (
    var outputs: List<FundOutput>,
    var channels: List<FundChannel>
)
