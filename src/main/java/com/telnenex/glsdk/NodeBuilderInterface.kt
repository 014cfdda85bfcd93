/*
 * Declares how a builder produces a Node: register, recover, either one, or connect with
 * credentials; those four are marked @Throws(Exception::class).
 */
package com.telnenex.glsdk

interface NodeBuilderInterface {
    @Throws(Exception::class)
    fun register(mnemonic: String, inviteCode: String?): Node
    @Throws(Exception::class)
    fun recover(mnemonic: String): Node
    @Throws(Exception::class)
    fun registerOrRecover(mnemonic: String, inviteCode: String?): Node
    @Throws(Exception::class)
    fun connect(credentials: ByteArray, mnemonic: String?): Node
    /**
     * Returns a NodeBuilder, not a Node.
     */
    fun withEventListener(listener: NodeEventListener): NodeBuilder
    companion object
}
