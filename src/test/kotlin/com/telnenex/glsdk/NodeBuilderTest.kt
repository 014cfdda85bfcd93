/*
 * Tests NodeBuilder's ways to reach a Node on regtest: register, recover, registerOrRecover and
 * connect, plus its event listener. Identity is checked against the node id Signer derives from
 * the same phrase. Each wrong case must raise its own Exception subtype.
 */
package com.telnenex.glsdk

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class NodeBuilderTest {
    @Test
    fun `register, recover and registerOrRecover reach the same node`() {
        val phrase = newPhrase()
        val id = Signer(phrase).nodeId()
        val builder = NodeBuilder(Config().withNetwork(Network.REGTEST).withDeveloperCert(DeveloperCert(byteArrayOf(1), byteArrayOf(2))))
        val registered = builder.register(phrase, null)
        assertEquals(id.hex(), registered.getInfo().id)
        registered.receive("made-before-recover", "x", null)

        // The invoice made through the registered node shows up after recovering, so both reach
        // the same node.
        assertEquals(1, builder.recover(phrase).listInvoices(label = "made-before-recover").invoices.size)
        // A phrase already registered makes registerOrRecover recover, and a fresh one makes it
        // register.
        assertEquals(id.hex(), builder.registerOrRecover(phrase, null).getInfo().id)
        val fresh = newPhrase()
        assertEquals(Signer(fresh).nodeId().hex(), builder.registerOrRecover(fresh, null).getInfo().id)
        assertFailsWith<Exception.NoSuchNode> { builder.recover(newPhrase()) }
        assertFailsWith<Exception.DuplicateNode> { builder.register(phrase, null) }
    }

    @Test
    fun `connect takes saved credentials and checks the mnemonic against them`() {
        val phrase = newPhrase()
        val creds = Scheduler(Network.REGTEST).register(Signer(phrase), null).save()
        // The credentials come from Scheduler, so connect is the only step taken through the
        // builder.
        val node = regtestBuilder().connect(creds, phrase)
        assertContentEquals(creds, node.credentials())
        assertEquals("regtest", node.getInfo().network)
        // A phrase that does not match the credentials' node is refused with Argument.
        assertFailsWith<Exception.Argument> { regtestBuilder().connect(creds, newPhrase()) }
        assertFailsWith<Exception.UnparseableCreds> { regtestBuilder().connect(byteArrayOf(1, 2, 3), null) }
    }

    @Test
    fun `a builder's event listener hears its nodes' payments`() {
        // A thread-safe queue, since onEvent may run on another thread than the test's.
        val events = LinkedBlockingQueue<NodeEvent>()
        val payee = regtestBuilder().withEventListener(object : NodeEventListener {
            override fun onEvent(event: NodeEvent) {
                events.add(event)
            }
        }).register(newPhrase(), null)
        val bolt11 = payee.receive("listened", "listened", 5_000UL).bolt11
        newNode().send(bolt11, null)
        // poll returns null after 10 seconds, so a missing event fails assertIs instead of hanging
        // the test.
        val event = assertIs<NodeEvent.InvoicePaid>(events.poll(10, TimeUnit.SECONDS))
        assertEquals("listened", event.details.label)
        assertEquals(bolt11, event.details.bolt11)
        assertEquals(5_000UL, event.details.amountMsat)
    }
}
