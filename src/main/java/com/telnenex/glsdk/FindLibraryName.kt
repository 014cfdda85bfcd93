package com.telnenex.glsdk

/**
 * The name JNA looks the native library up by; jna.library.path tells it where.
 */
fun findLibraryName(componentName: String): String = componentName
