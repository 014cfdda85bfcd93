package com.telnenex.glsdk

/**
 * An action for [UniffiCleaner].
 */
internal class UniffiCleanerAction(private val disposable: Disposable) : Runnable {
    /**
     * Each run calls destroy on the wrapped disposable.
     */
    override fun run() = disposable.destroy()
}
