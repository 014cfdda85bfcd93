/*
 * Runs two regtest nodes through one payment and prints what each side sees. Alice is registered
 * directly by a NodeBuilder. Bob is registered through a Scheduler with his own Signer, and that
 * signer is authenticated and started before his node is connected from the saved credential
 * bytes. Bob's event stream is opened before Alice pays, and a single event is read from it after
 * her send returns. Teardown closes the stream and stops the signer before stopping both nodes.
 */
package com.telnenex.glsdk.example

import com.telnenex.glsdk.Config
import com.telnenex.glsdk.Network
import com.telnenex.glsdk.Node
import com.telnenex.glsdk.NodeBuilder
import com.telnenex.glsdk.Scheduler
import com.telnenex.glsdk.Signer
import com.telnenex.glsdk.listPayments
import com.telnenex.glsdk.parseInput
import kotlin.random.Random

/**
 * Two nodes pay each other: Alice is registered through a NodeBuilder, Bob is connected from
 * saved credentials with his own started signer. Bob receives, Alice pays, Bob's event stream
 * shows it.
 */
fun main() {
    val builder = NodeBuilder(Config().withNetwork(Network.REGTEST))
    // Both nodes are built by this one builder, so both use the same regtest Config.
    val alice = builder.register(randomPhrase(), null)

    val bobSigner = Signer(randomPhrase())
    val bobCreds = Scheduler(Network.REGTEST).register(bobSigner, null)
    // The signer is authenticated with the very credentials it was registered under, and the
    // started handle is kept so it can be stopped at the end.
    val bobSignerHandle = bobSigner.authenticate(bobCreds).start()
    // Bob is connected from the bytes that save() produces, not from the Credentials object.
    val bob = builder.connect(bobCreds.save(), null)
    val events = bob.streamNodeEvents()

    val invoice = bob.receive("coffee", "one coffee", 25_000UL).bolt11
    println("Bob's invoice: $invoice")
    println("parsed: ${parseInput(invoice)}")

    val sent = alice.send(invoice, null)
    println("Alice sent: ${sent.status}, ${sent.amountMsat} msat, preimage ${sent.preimage}")
    // next() is called once, so only the first event on Bob's stream is printed.
    println("Bob's event: ${events.next()}")

    report("Alice", alice)
    report("Bob", bob)

    events.close()
    bobSignerHandle.stop()
    alice.stop()
    bob.stop()
}

private fun report(name: String, node: Node) {
    val state = node.nodeState()
    println("$name: channels ${state.channelsBalanceMsat} msat, on-chain ${state.onchainBalanceMsat} msat")
    node.listPayments().forEach { println("  ${it.paymentType} ${it.amountMsat} msat ${it.status} ${it.id}") }
}

/**
 * Builds twelve words of six letters each, joined by single spaces; 'a' plus nextInt(26) gives a
 * letter from 'a' to 'z'.
 */
private fun randomPhrase(): String =
    List(12) { List(6) { 'a' + Random.nextInt(26) }.joinToString("") }.joinToString(" ")
