/*
 * Carries an optional NodeEvent as a flag byte, followed by the event only when the flag is 1.
 */
package com.telnenex.glsdk

/**
 * A 1-byte flag, then the value when the flag is 1.
 */
object FfiConverterOptionalTypeNodeEvent : FfiConverterRustBuffer<NodeEvent?> {
    /**
     * A zero flag returns null without reading further, so the next field starts right after the
     * flag.
     */
    override fun read(buf: ByteBuffer): NodeEvent? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeNodeEvent.read(buf)
    }

    override fun allocationSize(value: NodeEvent?): ULong {
        if (value == null) {
            return 1UL
        }
        return 1UL + FfiConverterTypeNodeEvent.allocationSize(value)
    }

    override fun write(value: NodeEvent?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeNodeEvent.write(value, buf)
        }
    }
}
