/*
 * These are end-to-end tests of document translation, run on Robolectric against a stub server. A
 * file is offered through a test content provider, picked on the document screen, uploaded,
 * translated, previewed, exported and kept in the history database. setUp starts the server,
 * resets singletons that outlive each app instance, and registers PickedFiles under AUTHORITY.
 * Each test then chains becomeVip (when needed), openScreen and pick, and uses runUntil to wait
 * while the app's requests run on other threads. The docx and pdf helpers build small real
 * documents, so page counts and exported text can be checked against known input.
 */
package com.raltevo.simple.module.document

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.raltevo.simple.MainActivity
import com.raltevo.simple.UserInfoSyncLambda
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipManager
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.database.AppDatabase
import com.universal.translator.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.DocRoutes
import stubs.server.StartRoutes
import stubs.server.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DocumentTranslationTest {
    /** Files a test offers to the picker: name to content. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * The picker asks for display name and size, and this answers with one row built from the
         * registered file. The name is the URI's last path segment, so a name missing from files
         * throws from getValue.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val name = uri.lastPathSegment!!
            return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                addRow(arrayOf<Any>(name, files.getValue(name).length()))
            }
        }
        /**
         * Only query serves the picker; these return null or zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * The map lives in the companion, so it outlives a test and setUp clears it. Its keys
             * are file names, the same as the last segment of each content URI.
             */
            val files = HashMap<String, File>()
        }
    }

    private lateinit var server: StubServer
    private lateinit var screen: ActivityController<DocumentTransActivity>
    /**
     * This is a getter, so each read returns the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StubServer().start()
        // Each test has a fresh app, but these singletons keep the last one's user and offer (a splash tags a countdown sku).
        UserPrefs.getInstance().prefs = null
        VipManager.skuId = ""
        // This clears files left by the previous test before the provider is registered again.
        PickedFiles.files.clear()
        Robolectric.setupContentProvider(PickedFiles::class.java, AUTHORITY)
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    /** Runs the main looper (its clock too) until [done] holds, while the app's requests run on their threads. */
    private fun runUntil(done: () -> Boolean) {
        // This waits at most 300 rounds of 100 ms of looper time, about 30 s of simulated time.
        // The real sleep lets the app's network threads progress between rounds. On timeout the
        // error reports the latest toast and the server's request count, which show how far the
        // flow got.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached; toast=${ShadowToast.getTextOfLatestToast()} requests=${server.server.requestCount}")
    }

    /**
     * The bytes are written to a cache file and recorded for the provider's query. A stream
     * supplier is also registered, so opening the URI reads the same file. The size the provider
     * reports and the bytes the app reads therefore always agree.
     */
    private fun pickable(name: String, bytes: ByteArray): Uri {
        val file = File(context.cacheDir, name).apply { writeBytes(bytes) }
        PickedFiles.files[name] = file
        val uri = Uri.parse("content://$AUTHORITY/$name")
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /** A docx of these paragraphs, on [pages] pages. */
    private fun docx(vararg paragraphs: String, pages: Int = 1): ByteArray {
        // This builds a minimal package with only a content-types part and word/document.xml, one
        // run per paragraph. Then pages - 1 page-break paragraphs follow. For example, pages = 31
        // adds 30 breaks and yields a 31-page document, while pages = 1 adds none.
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("[Content_Types].xml"))
            zip.write("<?xml version=\"1.0\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"/>".toByteArray())
            zip.putNextEntry(ZipEntry("word/document.xml"))
            zip.write(("<?xml version=\"1.0\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>" +
                paragraphs.joinToString("") { "<w:p><w:r><w:t>$it</w:t></w:r></w:p>" } +
                "<w:p><w:r><w:br w:type=\"page\"/></w:r></w:p>".repeat(pages - 1) + "</w:body></w:document>").toByteArray())
        }
        return out.toByteArray()
    }

    /** A PDF with one line of text on each page. */
    private fun pdf(vararg lines: String): ByteArray = PDDocument().use { doc ->
        for (line in lines) {
            // Each line gets its own page, so two lines make a two-page PDF, which is the page
            // count the PDF test expects.
            val page = PDPage().also { doc.addPage(it) }
            PDPageContentStream(doc, page).use {
                it.beginText()
                it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 12f)
                // The text starts 50 points from the left edge and 700 points up on the page.
                it.newLineAtOffset(50f, 700f)
                it.showText(line)
                it.endText()
            }
        }
        // The document is saved into memory while it is still open inside use.
        ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
    }

    /** The document tab of the home screen opens the screen. */
    private fun openScreen(): Pair<DocumentTransActivity, DocumentTransFragment> {
        // This starts the home screen, taps its second tab, and lets 200 ms of looper time pass so
        // the tab's start is recorded.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding!!.secondTab.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The first pop returns the most recent start, the document screen. The next pop, checked
        // below, returns the start made before it.
        val intent = shadowOf(main).nextStartedActivity
        // The home screen's start offer (the purchase page) was started before, for a user who is not VIP.
        assertEquals(if (UserPrefs.getInstance().isVip) null else "splash", shadowOf(main).nextStartedActivity?.getStringExtra("fromSource"))
        // The controller is kept in screen so a test can pause and resume this activity later.
        screen = Robolectric.buildActivity(DocumentTransActivity::class.java, intent).setup()
        val activity = screen.get()
        // The fragment sits in frag_container; tests drive its binding, view model and adapter
        // directly.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frag_container) as DocumentTransFragment
        return activity to fragment
    }

    /** The pay server makes this install's user a VIP (the test's own data), and the app syncs the user. */
    private fun becomeVip() {
        // The first sync must leave exactly one user in the stub store, or single() throws. The
        // second sync pulls the VIP flag, whose expiry is one day ahead (86,400,000 ms).
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        StartRoutes.store.users.values.single().apply { vip = 1; vipExpireTime = System.currentTimeMillis() + 86_400_000 }
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        assertTrue(UserPrefs.getInstance().isVip)
    }

    /** The file button opens the system picker, which answers with [uri]. */
    private fun pick(activity: Activity, fragment: DocumentTransFragment, uri: Uri) {
        // Tapping the subtitle opens the picker, and its request must use the open-document
        // action.
        fragment.binding!!.subtitleText.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        // This also pops the picker's start from the plain started list, so the next
        // nextStartedActivity in a test returns a start made after the pick.
        shadowOf(activity).nextStartedActivity
        // This answers the request with RESULT_OK and the content URI, the way the system picker
        // returns a chosen document.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * This fetches a URL from the stub server outside the app and returns the whole body. A
     * missing body fails the !! check.
     */
    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /**
     * This returns the raw XML of word/document.xml, so assertions search the markup itself. It
     * returns an empty string when the archive has no such entry.
     */
    private fun docxText(bytes: ByteArray): String {
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: return ""
                if (entry.name == "word/document.xml") return zip.readBytes().toString(Charsets.UTF_8)
            }
        }
    }

    @Test
    fun aPickedDocxIsUploadedTranslatedShownExportedAndKeptInTheHistory() {
        becomeVip()
        val (activity, fragment) = openScreen()
        val binding = fragment.binding!!
        // Before a pick, the subtitle offers an upload and the languages default to English and
        // Chinese.
        assertEquals(context.getString(R.string.ts_upload_local_file), binding.subtitleText.text.toString())
        assertEquals("English", binding.firstLabel.text.toString())
        assertEquals("Chinese", binding.secondLabel.text.toString())

        pick(activity, fragment, pickable("meeting.docx", docx("Good morning", "This is a test report")))
        // This waits until the subtitle turns into the translate action, which follows a
        // successful upload.
        runUntil { binding.subtitleText.text.toString() == context.getString(R.string.ts_fast_translate) }
        assertEquals("meeting.docx", binding.infoText.text.toString())
        // The file has one page because the docx helper adds no page break for pages = 1.
        assertEquals(1, fragment.fileInfo!!.pageCount)

        binding.subtitleText.performClick()
        // While the translation runs, the same button offers to cancel it.
        assertEquals(context.getString(R.string.ts_cancel_translate), binding.subtitleText.text.toString())
        // peek leaves the intent in place for the nextStartedActivity call that follows.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DocTransResultActivity::class.java.name, started.component?.className)
        assertEquals(context.getString(R.string.ts_trans_suc), ShadowToast.getTextOfLatestToast())

        // The result page shows the translation's preview first; the top bar switches to the original.
        val result = Robolectric.buildActivity(DocTransResultActivity::class.java, started).setup().get()
        val translatedUrl = started.getStringExtra("translatedPreUrl")!!
        assertEquals(translatedUrl, shadowOf(result.webView).lastLoadedUrl)
        // The preview HTML is fetched directly and must hold the stub's translation of the first
        // paragraph.
        assertTrue(get(translatedUrl).toString(Charsets.UTF_8).contains("<p>好 早上</p>"))
        result.binding!!.sourceView.performClick()
        assertEquals(started.getStringExtra("originalPreUrl"), shadowOf(result.webView).lastLoadedUrl)
        assertTrue(result.binding!!.sourceView.isSelected)

        // Export downloads the translated docx: its text runs are translated.
        result.binding!!.exportText.performClick()
        // The export is done when a file path is set and the loading dialog has closed.
        runUntil { result.getFilePath() != null && result.loadingDialog == null }
        val exported = docxText(File(result.getFilePath()!!).readBytes())
        // The message argument prints the whole document XML if the check fails.
        assertTrue(exported, exported.contains("<w:t>这 是 一个 测试 报告</w:t>"))

        // The translation is kept in the history, and the screen's recent list shows it.
        val rows = runBlocking { AppDatabase.getDatabase(context).documentTransHistoryDao().getHistoryByPage(0) }
        assertEquals(1, rows.size)
        assertEquals("meeting.docx", rows[0].filename)
        assertEquals("en", rows[0].srcCode)
        assertEquals("zh-CHS", rows[0].dstCode)
        assertEquals(started.getStringExtra("translatedFile"), rows[0].dstDownloadUrl)
        // The recent list is checked after a pause and resume of the screen.
        screen.pause().resume()
        runUntil { fragment.adapter!!.itemCount == 1 }
        // The first row is created and bound by hand rather than waiting for a layout pass.
        val recent = fragment.adapter!!.createViewHolder(binding.itemList, 0).also { fragment.adapter!!.bindViewHolder(it, 0) }
        assertEquals("meeting.docx", recent.itemView.findViewById<TextView>(R.id.tv_filename)!!.text.toString())
        recent.itemView.performClick()
        // Tapping the recent row opens the result again with the same preview URL.
        assertEquals(started.getStringExtra("translatedPreUrl"), shadowOf(activity).nextStartedActivity.getStringExtra("translatedPreUrl"))

        // The history screen lists it; a tap opens its result again; deleting it empties the list.
        binding.menuIcon.performClick()
        val historyIntent = shadowOf(activity).nextStartedActivity
        assertEquals(DocumentTranslationHistoryActivity::class.java.name, historyIntent.component?.className)
        val history = Robolectric.buildActivity(DocumentTranslationHistoryActivity::class.java, historyIntent).setup().get()
        val list = history.binding!!.recyclerView
        // This waits until the history list has laid out its first row.
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("meeting.docx", row.findViewById<TextView>(R.id.tv_filename)!!.text.toString())
        // Both language columns show names from string resources, not the codes.
        assertEquals(context.getString(R.string.ts_trans_lang_en), row.findViewById<TextView>(R.id.tv_scr_lang)!!.text.toString())
        assertEquals(context.getString(R.string.ts_trans_lang_zh), row.findViewById<TextView>(R.id.tv_dst_lang)!!.text.toString())
        row.performClick()
        val reopened = shadowOf(history).nextStartedActivity
        assertEquals(DocTransResultActivity::class.java.name, reopened.component?.className)
        assertEquals(started.getStringExtra("translatedPreUrl"), reopened.getStringExtra("translatedPreUrl"))
        row.findViewById<TextView>(R.id.tv_delete)!!.performClick()
        // Delete acts on the open row. The adapter then empties, the empty layout shows, and the
        // database row is gone.
        runUntil { history.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, history.binding!!.emptyLayout.visibility)
        assertEquals(0, runBlocking { AppDatabase.getDatabase(context).documentTransHistoryDao().getHistoryByPage(0) }.size)
    }

    @Test
    fun aPickedPdfIsPreviewedAsItsTranslatedTextAndExportedAsAPdf() {
        becomeVip()
        val (activity, fragment) = openScreen()
        val binding = fragment.binding!!
        pick(activity, fragment, pickable("report.pdf", pdf("Good morning", "This is a test report")))
        // This waits for the file info. Two lines gave two pages.
        runUntil { fragment.fileInfo != null }
        assertEquals(2, fragment.fileInfo!!.pageCount)

        binding.subtitleText.performClick()
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        val result = Robolectric.buildActivity(DocTransResultActivity::class.java, started).setup().get()
        val preview = get(started.getStringExtra("translatedPreUrl")!!).toString(Charsets.UTF_8)
        // The translated lines appear as consecutive paragraphs in the original order; on failure
        // the preview HTML is printed.
        assertTrue(preview, preview.contains("<p>好 早上</p><p>这 是 一个 测试 报告</p>"))

        // Export downloads the translated PDF, which a PDF reader opens.
        result.binding!!.exportText.performClick()
        runUntil { result.getFilePath() != null && result.loadingDialog == null }
        val exported = Loader.loadPDF(File(result.getFilePath()!!)).use { PDFTextStripper().getText(it) }
        // Blank lines and padding from text extraction are dropped, so only the two translated
        // lines and their order are compared.
        assertEquals(listOf("好 早上", "这 是 一个 测试 报告"), exported.lines().map { it.trim() }.filter { it.isNotEmpty() })
    }

    @Test
    fun aFileOver10MbOrOfAnotherTypeIsRefusedAndOneOver30PagesIsNotTranslated() {
        becomeVip()
        val (activity, fragment) = openScreen()
        // The file is 11 MiB of zero bytes with a .pdf name, so only its size can get it refused.
        pick(activity, fragment, pickable("big.pdf", ByteArray(11 * 1024 * 1024)))
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.ts_file_size_overflow), ShadowToast.getTextOfLatestToast())
        // A refused file does not become the selection.
        assertNull(fragment.viewModel.getSelectedFile())

        // Resetting clears the last toast, so the next wait only ends on a new one.
        ShadowToast.reset()
        pick(activity, fragment, pickable("notes.txt", "hello".toByteArray()))
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.ts_file_format_not_support), ShadowToast.getTextOfLatestToast())
        assertNull(fragment.viewModel.getSelectedFile())
        // Neither refused file reached the server's upload route.
        assertTrue(DocRoutes.uploads.isEmpty())

        // A docx of 31 pages is uploaded, but the translate button only warns.
        ShadowToast.reset()
        pick(activity, fragment, pickable("long.docx", docx("Good morning", pages = 31)))
        runUntil { fragment.fileInfo != null }
        // The 31 pages come from 30 page breaks.
        assertEquals(31, fragment.fileInfo!!.pageCount)
        fragment.binding!!.subtitleText.performClick()
        // The warning is checked right after the click. The button keeps its translate label, and
        // no job reaches the server.
        assertEquals(context.getString(R.string.ts_file_page_warn), ShadowToast.getTextOfLatestToast())
        assertEquals(context.getString(R.string.ts_fast_translate), fragment.binding!!.subtitleText.text.toString())
        assertTrue(DocRoutes.jobs.isEmpty())
    }

    @Test
    fun aNonVipPickOpensThePurchasePageAndLoadsNothing() {
        // There is no becomeVip call here, and setUp reset the user prefs, so this user is not a
        // VIP.
        val (activity, fragment) = openScreen()
        pick(activity, fragment, pickable("meeting.docx", docx("Good morning")))
        // The pick opens the purchase page, tagged with this screen's source, and the file is
        // never loaded or uploaded.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewMultipleProductActivity::class.java.name, next.component?.className)
        assertEquals("document_translator", next.getStringExtra("fromSource"))
        assertNull(fragment.viewModel.getSelectedFile())
        assertEquals(context.getString(R.string.ts_upload_local_file), fragment.binding!!.subtitleText.text.toString())
        assertTrue(DocRoutes.uploads.isEmpty())
    }

    companion object {
        /**
         * The same value must be used by setUp's registration and by the URIs that pickable
         * builds.
         */
        const val AUTHORITY = "com.universal.translator.test.docs"
    }
}
