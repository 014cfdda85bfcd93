/*
 * Tests Signer: loading the library, deriving the node id from a phrase or its seed, and refusing
 * bad phrases. It also covers running a signer for a node connected without one, and refusing
 * another node's credentials.
 */
package com.telnenex.glsdk

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class SignerTest {
    @Test
    fun `loading binds the library after its contract and checksum checks`() {
        setLogLevel(LogLevel.WARN)
        // The loaded library must report contract version 29.
        assertEquals(29, IntegrityCheckingUniffiLib.ffi_glsdk_uniffi_contract_version())
    }

    @Test
    fun `a phrase and its BIP39 seed give the same node id`() {
        val phrase = newPhrase(24)
        // The BIP39 seed uses PBKDF2 with HMAC-SHA512, salt mnemonic with an empty passphrase,
        // 2048 rounds and 512 bits.
        val spec = PBEKeySpec(phrase.toCharArray(), "mnemonic".toByteArray(), 2048, 512)
        val seed = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).encoded
        val id = Signer(phrase).nodeId()
        assertEquals(33, id.size)
        assertEquals(2, id[0].toInt())
        // The 33-byte id from the phrase must equal the one from its seed.
        assertContentEquals(id, Signer.newFromSeed(seed).nodeId())
    }

    @Test
    fun `corrupted phrases are refused`() {
        // The refused phrases are empty, 11 words, 27 words, uppercase words, and one whose first
        // letter is a digit.
        for (phrase in listOf("", newPhrase(11), newPhrase(27), newPhrase().uppercase(), "1" + newPhrase().drop(1))) {
            assertFailsWith<Exception.PhraseCorrupted>(phrase) { Signer(phrase) }
        }
    }

    @Test
    fun `a started signer lets a node without one of its own send, until stopped`() {
        val payee = newNode()
        val phrase = newPhrase()
        val signer = Signer(phrase)
        val creds = Scheduler(Network.REGTEST).register(signer, null)
        val payer = regtestBuilder().connect(creds.save(), null)
        // Connected without a phrase, the node has no signer, so sending fails until one starts.
        assertFailsWith<Exception.Rpc> { payer.send(payee.receive("a", "a", 1_000UL).bolt11, null) }

        val handle = signer.authenticate(creds).start()
        assertEquals(PayStatus.COMPLETE, payer.send(payee.receive("b", "b", 1_000UL).bolt11, null).status)
        handle.stop()
        // After handle.stop, sending fails again, and the message names the signer.
        val err = assertFailsWith<Exception.Rpc> { payer.send(payee.receive("c", "c", 1_000UL).bolt11, null) }
        assertTrue("signer" in err.v1, err.v1)
    }

    @Test
    fun `authenticating with another node's credentials is refused`() {
        val other = Scheduler(Network.REGTEST).register(Signer(newPhrase()), null)
        // A signer authenticates only with its own node's credentials; others raise Argument.
        assertFailsWith<Exception.Argument> { Signer(newPhrase()).authenticate(other) }
    }
}
