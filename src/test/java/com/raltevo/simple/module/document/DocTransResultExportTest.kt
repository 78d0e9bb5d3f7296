/*
 * Checks that exporting from the translation result screen fails cleanly when the stub server's
 * file route has no document for the given id. A stub server starts before the test and shuts down
 * after it. Teardown also clears the translator.server system property so it does not carry into
 * the next test. The test builds the result activity from an intent of preview and file URLs,
 * clicks export, and then advances the main looper until a toast appears.
 */
package com.raltevo.simple.module.document

import android.content.Intent
import android.os.Looper
import com.universal.translator.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DocTransResultExportTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer().start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    /** An export whose file the server no longer has fails: the progress dialog closes and the failure is told. */
    @Test
    fun aFailedExportClosesTheProgressAndSaysSo() {
        val base = server.baseUrl
        val intent = Intent(RuntimeEnvironment.getApplication(), DocTransResultActivity::class.java)
            .putExtra("originalPreUrl", "$base/doc/preview/doc9/original")
            .putExtra("translatedPreUrl", "$base/doc/preview/doc9/translated")
            .putExtra("translatedFile", "$base/doc/file/doc9")
            .putExtra("filename", "gone.docx")
        val result = Robolectric.buildActivity(DocTransResultActivity::class.java, intent).setup().get()
        // The translated preview is the page the web view loads when the screen opens.
        assertEquals("$base/doc/preview/doc9/translated", shadowOf(result.webView).lastLoadedUrl)

        result.binding!!.exportText.performClick()
        // This loop runs at most 300 rounds of 100 ms of looper time, about 30 s of simulated
        // time. The short real sleep lets the download's background thread answer.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(10)
        }
        assertEquals(result.getString(R.string.ts_export_file_failed), ShadowToast.getTextOfLatestToast())
        // After the failure, no file path is kept. The download dialog is either gone or no longer
        // added, so findFragmentByTag with takeIf gives null either way.
        assertNull(result.getFilePath())
        assertNull(result.supportFragmentManager.findFragmentByTag("document_download")?.takeIf { it.isAdded })
    }
}
