/*
 * Declares next(), pulling one node event or null, or throwing.
 */
package com.telnenex.glsdk

interface NodeEventStreamInterface {
    @Throws(Exception::class)
    fun `next`(): NodeEvent?
    

    companion object
}
