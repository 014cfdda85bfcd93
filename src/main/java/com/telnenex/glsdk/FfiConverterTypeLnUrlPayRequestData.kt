/*
 * Serializes LnUrlPayRequestData as seven fields in a fixed sequence of strings and unsigned
 * longs, delegating each to its scalar converter; read, allocationSize and write must list them
 * identically.
 */
package com.telnenex.glsdk

public object FfiConverterTypeLnUrlPayRequestData: FfiConverterRustBuffer<LnUrlPayRequestData> {
    /**
     * Constructor arguments are matched only by position, so changing the write order without
     * changing this list misreads every later field.
     */
    override fun read(buf: ByteBuffer): LnUrlPayRequestData {
        return LnUrlPayRequestData(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf)
        )
    }

    override fun allocationSize(value: LnUrlPayRequestData) = (
            FfiConverterString.allocationSize(value.`callback`) +
            FfiConverterULong.allocationSize(value.`minSendable`) +
            FfiConverterULong.allocationSize(value.`maxSendable`) +
            FfiConverterString.allocationSize(value.`metadata`) +
            FfiConverterULong.allocationSize(value.`commentAllowed`) +
            FfiConverterString.allocationSize(value.`description`) +
            FfiConverterString.allocationSize(value.`lnurl`)
    )

    override fun write(value: LnUrlPayRequestData, buf: ByteBuffer) {
        FfiConverterString.write(value.`callback`, buf)
        // minSendable and maxSendable are adjacent values of the same type, so swapping them here
        // would still decode but would exchange the bounds.
        FfiConverterULong.write(value.`minSendable`, buf)
        FfiConverterULong.write(value.`maxSendable`, buf)
        FfiConverterString.write(value.`metadata`, buf)
        FfiConverterULong.write(value.`commentAllowed`, buf)
        FfiConverterString.write(value.`description`, buf)
        FfiConverterString.write(value.`lnurl`, buf)
    }
}
