/*
 * Serializable set of channel states covering opening, DUALOPEND stages, lock-in, normal
 * operation, shutdown, closing and on-chain stages, plus UNKNOWN.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

@Serializable
enum class ChannelState {
    OPENINGD,
    CHANNELD_AWAITING_LOCKIN,
    CHANNELD_NORMAL,
    CHANNELD_SHUTTING_DOWN,
    CLOSINGD_SIGEXCHANGE,
    CLOSINGD_COMPLETE,
    AWAITING_UNILATERAL,
    FUNDING_SPEND_SEEN,
    ONCHAIN,
    DUALOPEND_OPEN_INIT,
    DUALOPEND_AWAITING_LOCKIN,
    DUALOPEND_OPEN_COMMITTED,
    DUALOPEND_OPEN_COMMIT_READY,
    UNKNOWN
}
