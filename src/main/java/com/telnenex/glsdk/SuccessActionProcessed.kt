/*
 * Serializable sealed result of a processed success action; callers match on its three cases: Aes,
 * Message and Url.
 */
package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Represents result of a processed success action.
 */
@Serializable
public sealed class SuccessActionProcessed{
    @Serializable
    public data class Aes(
        val description: String,
        val plaintext: String,
    ): SuccessActionProcessed()

    @Serializable
    public data class Message(val message: String): SuccessActionProcessed()

    /**
     * Carries the link along with text describing it.
     */
    @Serializable
    public data class Url(val description: String, val url: String): SuccessActionProcessed()


}
