package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Sealed hierarchy, so a `when` over the result must handle all three outcomes to compile.
 */
@Serializable
sealed class LnUrlPayResult{
  @Serializable
  data class EndpointSuccess(val data: LnUrlPaySuccessData) : LnUrlPayResult()
  @Serializable
  data class EndpointError(val data: LnUrlErrorData) : LnUrlPayResult()
  @Serializable
  data class PayError(val data: LnUrlPayErrorData) : LnUrlPayResult()
}
