/*
 * JNA callback type that takes one Long handle and returns nothing.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback

public interface UniffiCallbackInterfaceFree: Callback{fun callback(`handle`: Long, ): Unit
}
