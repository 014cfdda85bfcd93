package com.telnenex.glsdk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps the Kotlin objects that native code holds by a Long handle; a handle stays valid until
 * removed.
 */
internal class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    /**
     * Starting at 1 means 0 is never issued.
     */
    private val counter = AtomicLong(1)

    fun insert(obj: T): Long {
        // getAndIncrement gives each insert its own handle across threads, and removed handles are
        // not reissued.
        val handle = counter.getAndIncrement()
        map[handle] = obj
        return handle
    }

    fun get(handle: Long): T = map[handle] ?: throw InternalException("UniffiHandleMap.get: Invalid handle")

    fun remove(handle: Long): T = map.remove(handle) ?: throw InternalException("UniffiHandleMap.remove: Invalid handle")
}
