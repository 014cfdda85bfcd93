/*
 * Checks that setLogger routes the core's entries to a listener and that setLogLevel then filters
 * them. The level is global, so the test ends by setting WARN for the tests that run after it.
 */
package com.telnenex.glsdk

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class LoggingTest {
    @Test
    fun `the core's log entries reach the listener at or above the level`() {
        val entries = CopyOnWriteArrayList<LogEntry>()
        setLogger(LogLevel.INFO, object : LogListener {
            override fun onLog(entry: LogEntry) {
                entries.add(entry)
            }
        })
        newNode()
        assertTrue(entries.isNotEmpty())
        assertTrue(entries.all { it.target == "glsdk" && it.level <= LogLevel.INFO })

        setLogLevel(LogLevel.ERROR)
        entries.clear()
        newNode().receive("quiet", "quiet", null)
        assertEquals(listOf(), entries)
        setLogLevel(LogLevel.WARN)
    }
}
