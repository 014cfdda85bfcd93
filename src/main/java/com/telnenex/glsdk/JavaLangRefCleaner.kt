package com.telnenex.glsdk

import java.lang.ref.Cleaner

/**
 * The JDK's Cleaner: its thread runs each registered action once its resource is unreachable,
 * unless clean() ran it first.
 */
internal class JavaLangRefCleaner : UniffiCleaner {
    private val cleaner = Cleaner.create()

    override fun register(resource: Any, disposable: Disposable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(resource, UniffiCleanerAction(disposable))
        // The JDK Cleanable runs its action at most once, so a clean() here and a later collection
        // never free twice.
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}

/**
 * Every UniffiCleaner.create() call builds a new JDK Cleaner.
 */
internal fun UniffiCleaner.Companion.create(): UniffiCleaner = JavaLangRefCleaner()
