package com.telnenex.glsdk

interface NodeEventListener {
    fun onEvent(event: NodeEvent)
    /**
     * The empty companion lets extension functions be declared on NodeEventListener.Companion.
     */
    companion object
}
