package com.telnenex.glsdk

/**
 * A callback interface crosses as a handle into handleMap; the native side releases it through
 * its vtable's uniffiFree.
 */
abstract class FfiConverterCallbackInterface<CallbackInterface : Any> : FfiConverter<CallbackInterface, Long> {
    internal val handleMap = UniffiHandleMap<CallbackInterface>()

    /**
     * Turns a handle back into the object registered in handleMap.
     */
    override fun lift(value: Long): CallbackInterface = handleMap.get(value)

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun lower(value: CallbackInterface) = handleMap.insert(value)

    /**
     * A handle is a Long, always written as 8 bytes.
     */
    override fun allocationSize(value: CallbackInterface) = 8UL

    override fun write(value: CallbackInterface, buf: ByteBuffer) {
        // Goes through lower, so write also registers the object in handleMap.
        buf.putLong(lower(value))
    }
}
