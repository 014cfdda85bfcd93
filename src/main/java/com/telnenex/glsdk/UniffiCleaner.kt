package com.telnenex.glsdk

// Interface to allow customization of the cleanup mechanism for objects backed by native resources.
public interface UniffiCleaner {
    /**
     * Links disposal of native resources to the lifetime of the resource object.
     */
    public fun register(resource: Any, disposable: Disposable): Cleanable

    // Handle for a registered cleanup action.
    public interface Cleanable {
        /**
         * Runs the registered cleanup action.
         */
        public fun clean()
    }

    public companion object
}
