package com.telnenex.glsdk

import kotlinx.serialization.Serializable

/**
 * One log line of the native core, with where it was written when known.
 */
@Serializable
data class LogEntry(
    var level: LogLevel,
    var message: String,
    var target: String,
    var file: String?,
    var line: UInt?
)
