/*
 * Exercises input parsing and LNURL handling against real regtest nodes and a local LnurlService.
 * parseInput decodes strings offline, and resolveInput also fetches LNURL and lightning-address
 * endpoints. lnurlPay and lnurlWithdraw drive the service's callbacks. Tests that touch the
 * service close it through use, so its HTTP server stops even when an assertion fails.
 */
package com.telnenex.glsdk

import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class InputTest {
    @Test
    fun `parseInput reads an invoice back and recognises the other kinds`() {
        val node = newNode()
        val bolt11 = node.receive("parse", "a coffee", 42_000UL).bolt11
        val now = System.currentTimeMillis() / 1000
        // Surrounding spaces and an uppercase LIGHTNING: prefix are both tolerated, and the 42_000
        // msat and description come back from the invoice just made.
        val invoice = assertIs<ParsedInput.Bolt11>(parseInput("  LIGHTNING:$bolt11 ")).invoice
        assertEquals(42_000UL, invoice.amountMsat)
        assertEquals("a coffee", invoice.description)
        // receive is given no expiry, so the decoded invoice carries 3600 seconds.
        assertEquals(3600UL, invoice.expiry)
        assertEquals(node.getInfo().id, invoice.payeePubkey)
        assertEquals(node.listInvoices(label = "parse").invoices.single().paymentHash, invoice.paymentHash)
        // now is taken in seconds after the invoice was made, so its timestamp must fall within
        // the minute before.
        assertEquals(true, invoice.timestamp.toLong() in now - 60..now)

        val id = node.getInfo().id
        // An uppercased node id still parses and equals the id as getInfo reports it.
        assertEquals(ParsedInput.NodeId(id), parseInput(id.uppercase()))
        // An uppercased bech32 LNURL decodes to its URL without being fetched.
        assertEquals(ParsedInput.LnUrl("http://127.0.0.1:1/x?y=1"), parseInput(lnurlOf("http://127.0.0.1:1/x?y=1").uppercase()))
        assertEquals(ParsedInput.LnUrlAddress("alice@example.com"), parseInput("alice@example.com"))
    }

    @Test
    fun `parseInput refuses what it cannot read`() {
        val bolt11 = newNode().receive("broken", "x", 1_000UL).bolt11
        // Flipping index 20 between q and p keeps the string in the bech32 alphabet but breaks the
        // invoice.
        val tampered = bolt11.substring(0, 20) + (if (bolt11[20] == 'q') 'p' else 'q') + bolt11.substring(21)
        for (input in listOf("", "hello world", tampered, "04" + "ab".repeat(32))) {
            // Passing input as the message names the case that did not throw.
            assertFailsWith<Exception>(input) { parseInput(input) }
        }
    }

    @Test
    fun `resolveInput passes invoices through and fetches LNURL services`(): Unit = runBlocking {
        LnurlService().use { service ->
            val bolt11 = service.node.receive("resolve", "r", 1_000UL).bolt11
            assertEquals((parseInput(bolt11) as ParsedInput.Bolt11).invoice, assertIs<ResolvedInput.Bolt11>(resolveInput(bolt11)).invoice)
            // The alice endpoint answers with tag payRequest, so callback, the text/plain metadata
            // as description, and commentAllowed 10 all come from its JSON.
            val pay = assertIs<ResolvedInput.LnUrlPay>(resolveInput("alice@${service.host}")).data
            assertEquals("${service.base}/pay", pay.callback)
            assertEquals("Pay alice", pay.description)
            assertEquals(10UL, pay.commentAllowed)
            // The path says lnurlp, yet the result is a withdraw request, because the kind follows
            // the tag in bob's JSON.
            val withdraw = assertIs<ResolvedInput.LnUrlWithdraw>(resolveInput(lnurlOf("${service.base}/.well-known/lnurlp/bob"))).data
            assertEquals("secret-k1", withdraw.k1)
            assertEquals(9_000_000UL, withdraw.maxWithdrawable)
            assertFailsWith<Exception> { resolveInput("nobody@127.0.0.1:1") }
        }
    }

    @Test
    fun `lnurlPay pays the service and returns its success action`(): Unit = runBlocking {
        LnurlService().use { service ->
            val payer = newNode()
            val data = (resolveInput("alice@${service.host}") as ResolvedInput.LnUrlPay).data
            service.successAction = { """{"tag":"message","message":"thanks"}""" }
            // The /pay handler makes the comment hi the invoice description, which is what the
            // check on the service's single invoice reads.
            val ok = assertIs<LnUrlPayResult.EndpointSuccess>(payer.lnurlPay(LnUrlPayRequest(data, 5_000UL, "hi", null))).data
            assertEquals(SuccessActionProcessed.Message("thanks"), ok.successAction)
            assertEquals("hi", service.node.listInvoices().invoices.single().description)

            service.successAction = { """{"tag":"url","description":"receipt","url":"http://example.com/r"}""" }
            val url = (payer.lnurlPay(LnUrlPayRequest(data, 6_000UL, null, null)) as LnUrlPayResult.EndpointSuccess).data
            assertEquals(SuccessActionProcessed.Url("receipt", "http://example.com/r"), url.successAction)

            // The service encrypts under the payment preimage, and the payer can show the
            // plaintext only because paying gave it that preimage.
            service.successAction = { service.aes(it, "1234-5678") }
            val aes = (payer.lnurlPay(LnUrlPayRequest(data, 7_000UL, null, null)) as LnUrlPayResult.EndpointSuccess).data
            assertEquals(SuccessActionProcessed.Aes("your code", "1234-5678"), aes.successAction)
            assertEquals(3, service.node.listPayments(filters = listOf(PaymentTypeFilter.RECEIVED)).size)
        }
    }

    @Test
    fun `lnurlPay reports bounds, service errors and failed payments`(): Unit = runBlocking {
        LnurlService().use { service ->
            val payer = newNode()
            val data = (resolveInput("alice@${service.host}") as ResolvedInput.LnUrlPay).data
            // 999 msat is below minSendable 1000, and the 12-character comment below exceeds
            // commentAllowed 10.
            assertIs<LnUrlPayResult.EndpointError>(payer.lnurlPay(LnUrlPayRequest(data, 999UL, null, null)))
            assertIs<LnUrlPayResult.EndpointError>(payer.lnurlPay(LnUrlPayRequest(data, 2_000UL, "far too long", null)))
            // No invoice exists, so both refusals came before the /pay callback, which would
            // otherwise have created one.
            assertEquals(0, service.node.listInvoices().invoices.size)
            service.failPay = true
            val error = assertIs<LnUrlPayResult.EndpointError>(payer.lnurlPay(LnUrlPayRequest(data, 2_000UL, null, null)))
            assertEquals("alice is away", error.data.reason)
            service.failPay = false
            // 600_000_000 msat is inside the service's bounds, so an invoice is issued, but paying
            // it fails, giving PayError rather than EndpointError.
            assertIs<LnUrlPayResult.PayError>(payer.lnurlPay(LnUrlPayRequest(data, 600_000_000UL, null, null)))
            // This node has credentials but no running signer, so lnurlPay throws Exception.Rpc
            // instead of returning a result.
            val unsigned = regtestBuilder().connect(Scheduler(Network.REGTEST).register(Signer(newPhrase()), null).save(), null)
            assertFailsWith<Exception.Rpc> { unsigned.lnurlPay(LnUrlPayRequest(data, 2_000UL, null, null)) }
        }
    }

    @Test
    fun `lnurlWithdraw gets the service to pay the node's invoice`(): Unit = runBlocking {
        LnurlService().use { service ->
            val node = newNode()
            val data = (resolveInput("bob@${service.host}") as ResolvedInput.LnUrlWithdraw).data
            val before = node.nodeState().channelsBalanceMsat
            // 8_000 msat lies between 1_000 and 9_000_000, and the service pays the node's
            // invoice, raising its channel balance by exactly that.
            val ok = assertIs<LnUrlWithdrawResult.Ok>(node.lnurlWithdraw(LnUrlWithdrawRequest(data, 8_000UL, null))).data
            assertEquals(before + 8_000UL, node.nodeState().channelsBalanceMsat)
            assertEquals("From bob", (parseInput(ok.invoice) as ParsedInput.Bolt11).invoice.description)
            // 10_000_000 msat is above maxWithdrawable 9_000_000, and a k1 other than secret-k1
            // gets the reason bad k1 from /withdraw.
            assertIs<LnUrlWithdrawResult.ErrorStatus>(node.lnurlWithdraw(LnUrlWithdrawRequest(data, 10_000_000UL, null)))
            val badK1 = assertIs<LnUrlWithdrawResult.ErrorStatus>(node.lnurlWithdraw(LnUrlWithdrawRequest(data.copy(k1 = "wrong"), 8_000UL, null)))
            assertEquals("bad k1", badK1.data.reason)
        }
    }
}
