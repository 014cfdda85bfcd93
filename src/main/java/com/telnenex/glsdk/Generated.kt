package com.telnenex.glsdk

/**
 * Marks classes that the binding generator wrote.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Generated
