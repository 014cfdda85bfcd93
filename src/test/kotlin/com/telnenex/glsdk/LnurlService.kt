/*
 * Local HTTP service speaking LNURL for the tests. Its two well-known paths answer pay and
 * withdraw requests, and the /pay and /withdraw callbacks create and pay invoices with a node of
 * its own. Tests steer the callbacks between requests through successAction and failPay, and must
 * close the service to stop the server. lnurlOf encodes a URL as the bech32 string that points at
 * these endpoints.
 */
package com.telnenex.glsdk

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The caller's LNURL service for the tests: pay and withdraw endpoints on 127.0.0.1 whose
 * callbacks make and pay invoices with a stand-in node of their own.
 */
class LnurlService : AutoCloseable {
    val node = newNode()
    var successAction: (preimage: ByteArray) -> String? = { null }
    var failPay = false
    /**
     * Port 0 lets the system pick a free port; base and host read it back, so they must be
     * declared after server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base = "http://127.0.0.1:${server.address.port}"
    val host = "127.0.0.1:${server.address.port}"

    init {
        server.createContext("/.well-known/lnurlp/alice") {
            it.reply("""{"tag":"payRequest","callback":"$base/pay","minSendable":1000,"maxSendable":1000000000,""" +
                """"metadata":"[[\"text/plain\",\"Pay alice\"]]","commentAllowed":10}""")
        }
        server.createContext("/pay") {
            val q = it.query()
            if (failPay) return@createContext it.reply("""{"status":"ERROR","reason":"alice is away"}""")
            // A nanoTime label keeps each invoice's label unique, so the lookup below finds
            // exactly one.
            val label = "lnurl-${System.nanoTime()}"
            val pr = node.receive(label, q["comment"] ?: "Pay alice", q.getValue("amount").toULong()).bolt11
            // The hex preimage becomes bytes for successAction, and the aes action uses them as
            // its key.
            val preimage = node.listInvoices(label = label).invoices.single().paymentPreimage!!.hexBytes()
            val action = successAction(preimage)
            // The successAction key is added only when the lambda returns non-null.
            it.reply("""{"pr":"$pr","routes":[]${if (action != null) ""","successAction":$action""" else ""}}""")
        }
        server.createContext("/.well-known/lnurlp/bob") {
            it.reply("""{"tag":"withdrawRequest","callback":"$base/withdraw","k1":"secret-k1",""" +
                """"defaultDescription":"From bob","minWithdrawable":1000,"maxWithdrawable":9000000}""")
        }
        server.createContext("/withdraw") {
            val q = it.query()
            if (q["k1"] != "secret-k1") return@createContext it.reply("""{"status":"ERROR","reason":"bad k1"}""")
            // The node pays the given invoice with no amount of its own, so the invoice's amount
            // is what moves.
            node.send(q.getValue("pr"), null)
            it.reply("""{"status":"OK"}""")
        }
        server.start()
    }

    /** An AES success action for the preimage, as a service makes it. */
    fun aes(preimage: ByteArray, plaintext: String): String {
        // The IV is the bytes 0 to 15 and travels base64-encoded in the action, so the payer can
        // decrypt.
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(preimage, "AES"), IvParameterSpec(iv))
        val ct = Base64.getEncoder().encodeToString(cipher.doFinal(plaintext.toByteArray()))
        return """{"tag":"aes","description":"your code","ciphertext":"$ct","iv":"${Base64.getEncoder().encodeToString(iv)}"}"""
    }

    override fun close() = server.stop(0)

    /**
     * Splits the raw query on &, drops pieces without =, and URL-decodes only values; a repeated
     * key keeps its last value, and no query gives an empty map.
     */
    private fun HttpExchange.query(): Map<String, String> =
        (requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /**
     * The content length is the byte count of the encoded body, not the string length.
     */
    private fun HttpExchange.reply(json: String) {
        val body = json.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, body.size.toLong())
        responseBody.use { it.write(body) }
    }
}

/** bech32 (BIP173) of a URL under hrp "lnurl", as services publish LNURLs. */
fun lnurlOf(url: String): String {
    val charset = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
    val data = mutableListOf<Int>()
    var acc = 0
    var bits = 0
    for (b in url.toByteArray()) {
        // Bytes are regrouped into 5-bit values: for h (0x68) the first value emitted is its top
        // five bits, 13, leaving three bits pending.
        acc = (acc shl 8) or (b.toInt() and 0xff)
        bits += 8
        while (bits >= 5) {
            bits -= 5
            data.add((acc shr bits) and 31)
        }
    }
    // Leftover bits are padded on the right with zeros to make a last 5-bit value.
    if (bits > 0) data.add((acc shl (5 - bits)) and 31)
    fun polymod(values: List<Int>): Int {
        var chk = 1
        for (v in values) {
            val top = chk shr 25
            chk = ((chk and 0x1ffffff) shl 5) xor v
            for (i in 0 until 5) if ((top shr i) and 1 == 1) chk = chk xor listOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)[i]
        }
        return chk
    }
    val hrp = "lnurl"
    // Expands the hrp to each character's high bits, then a 0, then each character's low five
    // bits; l (108) gives 3 and 12.
    val expanded = hrp.map { it.code shr 5 } + 0 + hrp.map { it.code and 31 }
    val mod = polymod(expanded + data + List(6) { 0 }) xor 1
    // The 30-bit result is split into six 5-bit values, most significant first.
    val checksum = List(6) { (mod shr (5 * (5 - it))) and 31 }
    // Joins the hrp, the separator 1, and the data and checksum mapped through the charset.
    return hrp + "1" + (data + checksum).map { charset[it] }.joinToString("")
}
