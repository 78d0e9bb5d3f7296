/*
 * Calls TextTranslationRepository.translateText directly against a stub server and checks which of
 * its two callbacks fires in three cases: a good translation, a forced server error and a refused
 * source language. The translate helper blocks until the call returns and reports the bean passed
 * to onSuccess, if any, together with the number of onFailure calls.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.TextTranslatorRequestParams
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.TextRoutes

@RunWith(RobolectricTestRunner::class)
class TextTranslationRepositoryTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    /**
     * runBlocking holds the test thread until translateText returns, so only callbacks made before
     * it returns are counted.
     */
    private fun translate(from: String, to: String, text: String): Pair<TextTranslatorBean?, Int> = runBlocking {
        var bean: TextTranslatorBean? = null
        // A counter rather than a flag, so a request that reports failure twice shows up: each
        // failing case below expects exactly 1.
        var failures = 0
        TextTranslationRepository().translateText(TextTranslatorRequestParams(from, to, text), { bean = it }, { failures++ })
        bean to failures
    }

    /** A translation reaches onSuccess with the text it was made from; a server error or a refused pair reaches onFailure only. */
    @Test
    fun successGoesToOnSuccessAndEveryErrorToOnFailure() {
        val (bean, failures) = translate("fr", "en", "bonjour monde")
        assertEquals("hello world", bean?.targetContent)
        assertEquals("bonjour monde", bean?.sourceContent)
        assertEquals(0, failures)

        // The error case follows the setting of TextRoutes.failNext to 1, and the refused-pair
        // case changes nothing before its own call.
        TextRoutes.failNext = 1
        val (afterError, errorFailures) = translate("fr", "en", "bonjour")
        assertNull(afterError)
        assertEquals(1, errorFailures)

        // "-1" (auto-detect not yet resolved) is not a language the server translates from.
        val (refused, refusedFailures) = translate("-1", "en", "bonjour")
        assertNull(refused)
        assertEquals(1, refusedFailures)
    }
}
