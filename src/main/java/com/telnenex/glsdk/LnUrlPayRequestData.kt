package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails unless each field is present; ULong amounts
 * serialize as unsigned numbers.
 */
@Serializable
data class LnUrlPayRequestData(

    /** Serialized field `callback`*/
    var callback: kotlin.String,

    /** Serialized field `minSendable`*/
    var minSendable: kotlin.ULong,

    /** Serialized field `maxSendable`*/
    var maxSendable: kotlin.ULong,

    /** Serialized field `metadata`*/
    var metadata: kotlin.String,

    /** Serialized field `commentAllowed`*/
    var commentAllowed: kotlin.ULong,

    /** Serialized field `description`*/
    var description: kotlin.String,

    /** Serialized field `lnurl`*/
    var lnurl: kotlin.String

)
