/*
 * Represents an LNURL withdrawal outcome as exactly one of two serializable cases, carrying either
 * error data or success data.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
sealed class LnUrlWithdrawResult {
    @Serializable
    data class ErrorStatus(val data: LnUrlErrorData) : LnUrlWithdrawResult()

    @Serializable
    data class Ok(val data: LnUrlWithdrawSuccessData) : LnUrlWithdrawResult()
}
