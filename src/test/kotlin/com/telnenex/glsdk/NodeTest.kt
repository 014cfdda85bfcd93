/*
 * Tests a Node's queries and payments on regtest, each on newly registered nodes. Balances and
 * lists therefore start from a known state: one confirmed on-chain output and one normal channel
 * to one connected peer. Payments between two such nodes are checked on both sides. The stream
 * test runs stream.next on a second thread to see it end when the node stops.
 */
package com.telnenex.glsdk

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

class NodeTest {
    @Test
    fun `info, state, diagnostics and credentials describe the node`() {
        val phrase = newPhrase()
        val node = regtestBuilder().register(phrase, null)
        val id = Signer(phrase).nodeId().hex()
        val info = node.getInfo()
        val state = node.nodeState()
        assertEquals(id, info.id)
        assertEquals(1U, info.numActiveChannels)
        assertEquals(id, state.id)
        // The total balance is the sum of the channel and on-chain balances.
        assertEquals(state.channelsBalanceMsat + state.totalOnchainMsat, state.totalBalanceMsat)
        assertTrue(id in node.generateDiagnosticData())
        assertEquals(id, Credentials.load(node.credentials()).nodeId().hex())
    }

    @Test
    fun `funds, peers and channels agree with the node state`() {
        val node = newNode()
        val state = node.nodeState()
        val funds = node.listFunds()
        // single throws unless there is exactly one output, so a new node must have one, and it is
        // confirmed.
        assertEquals(OutputStatus.CONFIRMED, funds.outputs.single().status)
        assertEquals(state.onchainBalanceMsat, funds.outputs.single().amountMsat)
        assertEquals(ChannelState.CHANNELD_NORMAL, funds.channels.single().state)
        assertEquals(state.channelsBalanceMsat, funds.channels.single().ourAmountMsat)
        val peer = node.listPeers().peers.single()
        assertTrue(peer.connected)
        val channel = node.listPeerChannels().channels.single()
        assertEquals(peer.id, channel.peerId)
        assertEquals(listOf(peer.id), state.connectedChannelPeers)
    }

    @Test
    fun `invoices are listed by each filter`() {
        val node = newNode()
        val first = node.receive("first", "one", 1_000UL).bolt11
        val second = node.receive("second", "two", null).bolt11
        // A label already in use makes receive fail with Rpc.
        assertFailsWith<Exception.Rpc> { node.receive("first", "again", null) }
        // Unfiltered listing returns invoices in creation order.
        assertEquals(listOf("first", "second"), node.listInvoices().invoices.map { it.label })
        assertEquals("one", node.listInvoices(label = "first").invoices.single().description)
        assertEquals("second", node.listInvoices(invstring = second).invoices.single().label)
        val hash = (parseInput(first) as ParsedInput.Bolt11).invoice.paymentHash
        // The parsed invoice gives the hash as hex, while this filter takes bytes, hence hexBytes.
        assertEquals(first, node.listInvoices(paymentHash = hash.hexBytes()).invoices.single().bolt11)
        assertEquals(listOf(), node.listInvoices(offerId = "no-offer").invoices)
        // With the created index, start 2 skips only the first invoice, so the index counts from
        // 1.
        assertEquals(listOf("second"), node.listInvoices(index = ListIndex.CREATED, start = 2UL).invoices.map { it.label })
        assertEquals(listOf("first"), node.listInvoices(index = ListIndex.CREATED, limit = 1U).invoices.map { it.label })
        assertEquals(InvoiceStatus.UNPAID, node.listInvoices(label = "first").invoices.single().status)
    }

    @Test
    fun `sending pays another node's invoice and both sides record it`() {
        val payer = newNode()
        val payee = newNode()
        val before = payer.nodeState().channelsBalanceMsat to payee.nodeState().channelsBalanceMsat
        val bolt11 = payee.receive("coffee", "coffee", 21_000UL).bolt11
        val sent = payer.send(bolt11, null)
        assertEquals(PayStatus.COMPLETE, sent.status)
        assertEquals(21_000UL, sent.amountMsat)
        // Each side's channel balance moves by exactly 21_000 msat.
        assertEquals(before.first - 21_000UL, payer.nodeState().channelsBalanceMsat)
        assertEquals(before.second + 21_000UL, payee.nodeState().channelsBalanceMsat)
        val invoice = payee.listInvoices(label = "coffee").invoices.single()
        assertEquals(InvoiceStatus.PAID, invoice.status)
        assertEquals(sent.preimage, invoice.paymentPreimage)
        assertEquals(PayStatus.COMPLETE, payer.listPays(bolt11 = bolt11).pays.single().status)
        assertEquals(PaymentType.SENT, payer.listPayments().single().paymentType)
        assertEquals(PaymentType.RECEIVED, payee.listPayments().single().paymentType)
    }

    @Test
    fun `payments that cannot go through fail with a reason`() {
        val payer = newNode()
        val payee = newNode()
        val paid = payee.receive("once", "once", 1_000UL).bolt11
        payer.send(paid, null)
        // Paying an already paid invoice again fails with Rpc.
        assertFailsWith<Exception.Rpc> { payer.send(paid, null) }
        val huge = payee.receive("huge", "huge", 10_000_000_000UL).bolt11
        assertFailsWith<Exception.Rpc> { payer.send(huge, null) }
        val open = payee.receive("open", "open", null).bolt11
        // An invoice without an amount needs one from the caller; given 3_000 msat, it goes
        // through.
        assertFailsWith<Exception.Argument> { payer.send(open, null) }
        assertEquals(3_000UL, payer.send(open, 3_000UL).amountMsat)
        val broken = newNode().receive("x", "x", 1_000UL).bolt11.dropLast(1)
        assertFailsWith<Exception.Argument> { payer.send(broken, null) }
    }

    @Test
    fun `payment lists follow their filters`() {
        val payer = newNode()
        val payee = newNode()
        val start = System.currentTimeMillis() / 1000
        payer.send(payee.receive("p1", "p1", 1_000UL).bolt11, null)
        payer.send(payee.receive("p2", "p2", 2_000UL).bolt11, null)
        // This payment fails, so it appears only when failures are included.
        assertFailsWith<Exception.Rpc> { payer.send(payee.receive("p3", "p3", 10_000_000_000UL).bolt11, null) }
        payee.send(payer.receive("back", "back", 500UL).bolt11, null)

        // Two sent plus one received make 3; the failed one is left out, giving 4 with
        // includeFailures.
        assertEquals(3, payer.listPayments().size)
        assertEquals(4, payer.listPayments(includeFailures = true).size)
        assertEquals(listOf(PaymentType.RECEIVED), payer.listPayments(filters = listOf(PaymentTypeFilter.RECEIVED)).map { it.paymentType })
        assertEquals(2, payer.listPayments(filters = listOf(PaymentTypeFilter.SENT)).size)
        // start is taken in seconds before the first payment, so all three match, and a bound one
        // second earlier matches none.
        assertEquals(3, payer.listPayments(fromTimestamp = start.toULong()).size)
        assertEquals(0, payer.listPayments(toTimestamp = start.toULong() - 1UL).size)
        // Offset 2 of the 3 payments leaves 1, even with limit 5.
        assertEquals(1, payer.listPayments(offset = 2U, limit = 5U).size)
        assertEquals(2, payer.listPayments(limit = 2U).size)
        // listPays keeps the failed attempt: one FAILED and two COMPLETE.
        assertEquals(PayStatus.FAILED, payer.listPays(status = PayStatus.FAILED).pays.single().status)
        assertEquals(2, payer.listPays(status = PayStatus.COMPLETE).pays.size)
        assertEquals(1, payer.listPays(index = ListIndex.CREATED, start = 2UL, limit = 1U).pays.size)
    }

    @Test
    fun `on-chain funds move to another node's address`() {
        val sender = newNode()
        val receiver = newNode()
        val addresses = receiver.onchainReceive()
        // bcrt1q and bcrt1p are the regtest prefixes for segwit v0 and taproot addresses.
        assertTrue(addresses.bech32.startsWith("bcrt1q") && addresses.p2tr.startsWith("bcrt1p"))
        val before = sender.nodeState().onchainBalanceMsat
        // The amount is a string in satoshis: 10000 sat appears as 10_000_000 msat below.
        val sent = sender.onchainSend(addresses.bech32, "10000")
        // A txid is 32 bytes written as 64 hex characters.
        assertEquals(64, sent.txid.length)
        val incoming = receiver.listFunds().outputs.single { it.status == OutputStatus.UNCONFIRMED }
        assertEquals(10_000_000UL, incoming.amountMsat)
        assertEquals(sent.txid, incoming.txid)
        // The balance drops by at least the amount, since the on-chain fee is taken too.
        assertTrue(sender.nodeState().onchainBalanceMsat <= before - 10_000_000UL)
        assertFailsWith<Exception.Argument> { sender.onchainSend("not-an-address", "1000") }
        // A non-numeric amount is an Argument error and the 100000000 amount an Rpc error, while
        // all sweeps the receiver's on-chain balance to zero.
        assertFailsWith<Exception.Argument> { sender.onchainSend(addresses.p2tr, "lots") }
        assertFailsWith<Exception.Rpc> { receiver.onchainSend(sender.onchainReceive().p2tr, "100000000") }
        receiver.onchainSend(sender.onchainReceive().p2tr, "all")
        assertEquals(0UL, receiver.nodeState().onchainBalanceMsat)
    }

    @Test
    fun `an event stream yields the payment, then null once the node stops`() {
        val payee = newNode()
        // The stream opens before the payment, so the InvoicePaid event arrives on it.
        val stream = payee.streamNodeEvents()
        val bolt11 = payee.receive("streamed", "streamed", 2_000UL).bolt11
        newNode().send(bolt11, null)
        val event = assertIs<NodeEvent.InvoicePaid>(stream.next())
        assertEquals("streamed", event.details.label)

        // next blocks, so it runs on another thread; the sleep lets that thread start waiting
        // before stop ends the stream with null.
        val waiting = Executors.newSingleThreadExecutor().submit<NodeEvent?> { stream.next() }
        Thread.sleep(200)
        payee.stop()
        // The 10-second timeout keeps a stream that never ends from hanging the test.
        assertNull(waiting.get(10, TimeUnit.SECONDS))
        // The invoice is still listed after stop.
        assertEquals("streamed", payee.listInvoices().invoices.single().label)
    }

    @Test
    fun `a disconnected node refuses calls and a closed one cannot be used`() {
        val node = newNode()
        val stream = node.streamNodeEvents()
        node.disconnect()
        // Disconnecting ends an open stream with null and makes later calls fail with Rpc.
        assertNull(stream.next())
        assertFailsWith<Exception.Rpc> { node.getInfo() }
        val other = newNode()
        other.close()
        // A closed Node refuses use with IllegalStateException.
        assertFailsWith<IllegalStateException> { other.nodeState() }
    }
}

/**
 * Reads two hex digits per byte, so 0aff gives 10 and -1; an odd length leaves a last one-digit
 * chunk, and a non-hex digit throws NumberFormatException.
 */
fun String.hexBytes(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
