/*
 * Declares the signer operations that Signer implements through native library calls.
 */
package com.telnenex.glsdk

interface SignerInterface {
    @Throws(Exception::class)
    fun authenticate(creds: Credentials): Signer
    
    /**
     * Unlike authenticate and start, this declares no thrown exceptions.
     */
    fun nodeId(): ByteArray
    
    @Throws(Exception::class)
    fun start(): Handle
    
    companion object
}
