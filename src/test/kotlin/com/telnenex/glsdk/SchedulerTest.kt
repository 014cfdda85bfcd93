/*
 * Tests Scheduler registration and recovery on regtest and the credentials they produce, each with
 * a new signer phrase.
 */
package com.telnenex.glsdk

import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertFailsWith

class SchedulerTest {
    private val scheduler = Scheduler(Network.REGTEST)

    @Test
    fun `registering gives credentials of the signer's node, and only once`() {
        val signer = Signer(newPhrase())
        val creds = scheduler.withDeveloperCert(DeveloperCert("cert".toByteArray(), "key".toByteArray())).register(signer, "invite")
        assertContentEquals(signer.nodeId(), creds.nodeId())
        // The second register goes through the scheduler without the developer cert and still
        // finds the node registered.
        assertFailsWith<Exception.DuplicateNode> { scheduler.register(signer, null) }
    }

    @Test
    fun `recovering finds a registered node and nothing else`() {
        val signer = Signer(newPhrase())
        val saved = scheduler.register(signer, null).save()
        // Recovering gives credentials that save to the same bytes as those from registering.
        assertContentEquals(saved, scheduler.recover(signer).save())
        assertFailsWith<Exception.NoSuchNode> { scheduler.recover(Signer(newPhrase())) }
    }

    @Test
    fun `saved credentials load back, and garbage does not`() {
        val signer = Signer(newPhrase())
        val creds = scheduler.register(signer, null)
        assertContentEquals(signer.nodeId(), Credentials.load(creds.save()).nodeId())
        assertFailsWith<Exception.UnparseableCreds> { Credentials.load("not credentials".toByteArray()) }
        // Credentials cut to their first 20 bytes fail to load as well.
        assertFailsWith<Exception.UnparseableCreds> { Credentials.load(creds.save().copyOf(20)) }
    }
}
