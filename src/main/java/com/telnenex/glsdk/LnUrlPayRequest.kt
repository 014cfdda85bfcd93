package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Request to pay an LNURL-pay endpoint.
 **/
@Serializable
data class LnUrlPayRequest (
  var data: LnUrlPayRequestData,
  var amountMsat: ULong,
  var comment: String?,
  var validateSuccessActionUrl: Boolean?,
)
