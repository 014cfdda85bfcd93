package com.telnenex.glsdk

/**
 * Makes the zeroed status that the foreign-future result structs start from.
 */
object UniffiRustCallStatusHelper {
    /**
     * Each call gives a new struct, so no two results share one status.
     */
    fun allocValue(): UniffiRustCallStatusStruct.ByValue = UniffiRustCallStatusStruct.ByValue()
}
