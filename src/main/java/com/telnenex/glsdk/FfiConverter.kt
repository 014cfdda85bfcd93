package com.telnenex.glsdk

/**
 * Moves one Kotlin type across the boundary: lift/lower for arguments and results, read/write for
 * values nested in a serialized buffer, allocationSize for the bytes that write may take.
 */
interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    /**
     * This must be at least what write produces, since lower allocates exactly this many bytes
     * before writing.
     */
    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)
}
