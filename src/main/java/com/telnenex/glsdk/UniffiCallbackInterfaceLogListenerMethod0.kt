/*
 * JNA callback for one log-listener method: it takes a handle, an entry passed by value, an
 * out-return pointer and a call-status reference.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

public interface UniffiCallbackInterfaceLogListenerMethod0: Callback{fun callback(`uniffiHandle`: Long,`entry`: RustBufferStruct.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
}
