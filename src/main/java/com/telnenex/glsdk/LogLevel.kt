package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * Severity of a log entry, most severe first; wire value ordinal + 1.
 */
@Serializable
enum class LogLevel {
    /**
     * Order sets the wire values: ERROR is 1 and TRACE is 5.
     */
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE
}
