/*
 * Converts a log entry to and from a buffer as level, message, target, optional file and optional
 * line, in that order in all three methods.
 */
package com.telnenex.glsdk

object FfiConverterTypeLogEntry : FfiConverterRustBuffer<LogEntry> {
    /**
     * The level comes first through its enum converter, so it always takes 4 bytes. File and line
     * may be absent and go through the optional converters.
     */
    override fun read(buffer: ByteBuffer) = LogEntry(
        FfiConverterTypeLogLevel.read(buffer),
        FfiConverterString.read(buffer),
        FfiConverterString.read(buffer),
        FfiConverterOptionalString.read(buffer),
        FfiConverterOptionalUInt.read(buffer),
    )

    override fun allocationSize(value: LogEntry) = (
            FfiConverterTypeLogLevel.allocationSize(value.`level`) +
            FfiConverterString.allocationSize(value.`message`) +
            FfiConverterString.allocationSize(value.`target`) +
            FfiConverterOptionalString.allocationSize(value.`file`) +
            FfiConverterOptionalUInt.allocationSize(value.`line`)
    )

    override fun write(value: LogEntry, buffer: ByteBuffer) {
            FfiConverterTypeLogLevel.write(value.`level`, buffer)
            FfiConverterString.write(value.`message`, buffer)
            FfiConverterString.write(value.`target`, buffer)
            FfiConverterOptionalString.write(value.`file`, buffer)
            FfiConverterOptionalUInt.write(value.`line`, buffer)
    }
}
