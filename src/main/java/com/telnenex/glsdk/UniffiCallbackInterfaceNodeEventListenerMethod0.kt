/*
 * JNA callback for one node-event-listener method: it takes a listener handle, the event buffer
 * passed by value, an out-return pointer and a status reference.
 */
package com.telnenex.glsdk

import com.sun.jna.Callback
import com.sun.jna.Pointer

public interface UniffiCallbackInterfaceNodeEventListenerMethod0: Callback{fun callback(`uniffiHandle`: Long,`event`: RustBufferStruct.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference, ): Unit
}
