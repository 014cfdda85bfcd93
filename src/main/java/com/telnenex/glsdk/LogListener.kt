package com.telnenex.glsdk

/**
 * Receives the native core's log entries at or above the level given to setLogger.
 */
interface LogListener {
    fun onLog(entry: LogEntry)

    /**
     * The empty companion lets extension functions be declared on LogListener.Companion.
     */
    companion object
}
