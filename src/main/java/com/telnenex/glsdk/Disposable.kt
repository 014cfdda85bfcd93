package com.telnenex.glsdk

/**
 * Something that holds a native resource; close() releases it like destroy().
 */
interface Disposable : AutoCloseable {
    fun destroy()

    /**
     * Only calls destroy. The classes here override close to take their lock first.
     */
    override fun close() = destroy()
}
