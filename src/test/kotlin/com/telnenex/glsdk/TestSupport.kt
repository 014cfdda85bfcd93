package com.telnenex.glsdk

import kotlin.random.Random

/** A fresh 12-word phrase of lowercase words, so every test gets nodes of its own. */
fun newPhrase(words: Int = 12): String =
    List(words) { List(5) { ('a' + Random.nextInt(26)) }.joinToString("") }.joinToString(" ")

/**
 * Two lowercase hex digits per byte, read unsigned: bytes 10 and -1 give "0aff".
 */
fun ByteArray.hex(): String = joinToString("") { "%02x".format(it) }

fun regtestBuilder(): NodeBuilder = NodeBuilder(Config().withNetwork(Network.REGTEST))

/** A registered regtest node whose signer runs while it lives. */
fun newNode(builder: NodeBuilder = regtestBuilder()): Node = builder.register(newPhrase(), null)
