package com.raltevo.simple.module.webpage

import android.os.Looper
import android.webkit.WebView
import com.raltevo.simple.FreeQuotaManager
import com.raltevo.simple.MainActivity
import com.raltevo.simple.LanguageChoiceDialog
import com.raltevo.simple.LanguageSheetRows
import com.raltevo.simple.SettingsManager
import com.raltevo.simple.TextTranslatorLanguageSp
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipManager
import com.raltevo.simple.bean.WebpageCreator
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptableObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.net.URL
import java.time.Duration

/**
 * Webpage translation from the home screen (a URL typed, then its web button). The
 * WebView of Robolectric runs no page: the page load callbacks are run as the renderer would, and
 * the script the app injects runs in Rhino on the page's text, with the app's jsCreator bridge.
 */
@RunWith(RobolectricTestRunner::class)
class WebpageTransActivityTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Activities get a context of their display, as on a device (the language sheet sizes itself by it).
        System.setProperty("robolectric.createActivityContexts", "true")
        server = StubServer().start()
        // Each test has a fresh app, but these singletons keep the preferences and count of the last one.
        UserPrefs.getInstance().prefs = null
        SettingsManager.getInstance().prefs = null
        TextTranslatorLanguageSp.getInstance().prefs = null
        FreeQuotaManager.getInstance().freeUsedCount = -1
        VipManager.skuId = ""
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
        System.clearProperty("robolectric.createActivityContexts")
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The home screen: the URL typed into its input, then its web button (the mode switch). */
    private fun open(url: String): WebpageTransActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeTextTranslationFragment>().single()
        home.binding!!.inputText.setText(url)
        // The click on vipBadge is what starts WebpageTransActivity; the assertion below checks
        // this.
        home.binding!!.vipBadge.performClick()
        idleFor(100)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebpageTransActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WebpageTransActivity::class.java, intent).setup().get()
    }

    /** The renderer's start and finish of the page the WebView holds (Robolectric runs them only for later loads). */
    private fun pageLoaded(webView: WebView) {
        val client = shadowOf(webView).webViewClient
        // Both callbacks get the URL already loaded, so the app reacts as if the renderer had
        // finished that page.
        client.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        client.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
    }

    /** What the page's script gets over HTTP: a script's text; the status and answer of a POST of JSON. */
    class PageHttp {
        /**
         * execute() is blocking, which fits the page script, since Rhino runs it synchronously.
         */
        private val client = OkHttpClient()
        fun get(url: String): String = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        fun post(url: String, json: String): Array<Any> = client.newCall(Request.Builder().url(url)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { arrayOf(it.code, it.body!!.string()) }
    }

    /**
     * Runs [injected] in the loaded page as its renderer would: a document of the body's text nodes whose
     * appended scripts load and run, XMLHttpRequest, and the jsCreator bridge. Returns the body's texts after.
     */
    private fun runInPage(webView: WebView, injected: String): List<String> {
        // The head is dropped so its text does not become a node.
        val html = URL(shadowOf(webView).lastLoadedUrl).readText().substringAfter("<body>")
        // Each run between '>' and '<' is one text node, e.g. "<p>hi</p>" gives ["hi"]. Runs of
        // only whitespace between tags count too.
        val texts = Regex(">([^<]+)<").findAll(html).map { it.groupValues[1] }.toList()
        // A Rhino context is bound to this thread. The finally exits it even when a script throws.
        val cx = Context.enter()
        try {
            cx.languageVersion = Context.VERSION_ES6
            // Java strings and numbers reach the scripts as JS primitives, so comparisons and
            // string methods behave as in a browser.
            cx.wrapFactory.isJavaPrimitiveWrap = false
            val scope = cx.initStandardObjects()
            ScriptableObject.putProperty(scope, "jsCreator", Context.javaToJS(shadowOf(webView).getJavascriptInterface("jsCreator"), scope))
            ScriptableObject.putProperty(scope, "http", Context.javaToJS(PageHttp(), scope))
            // texts is defined before PAGE, because PAGE builds document.body.nodes from it.
            cx.evaluateString(scope, "var texts = ${StubServer.gson.toJson(texts)};\n" + PAGE, "page", 1, null)
            cx.evaluateString(scope, injected, "injected", 1, null)
            return (cx.evaluateString(scope, "JSON.stringify(document.body.nodes.map(function (n) { return n.nodeValue; }))", "texts", 1, null) as String)
                .let { StubServer.gson.fromJson(it, Array<String>::class.java).toList() }
        } finally {
            Context.exit()
        }
    }

    private fun params(webView: WebView) =
        JSONObject((shadowOf(webView).getJavascriptInterface("jsCreator") as WebpageCreator).getParams()!!)

    @Test
    fun aTypedUrlIsLoadedTranslatedIntoThePickedLanguageAndCountsAFreeUse() {
        val url = server.baseUrl + "/web/bonjour-monde"
        val activity = open(url)
        val webView = activity.webView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // The tip over the language button shows once and goes away after 3 s for good.
        idleFor(100)
        val tip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(tip!!.isShowing)
        idleFor(3000)
        assertFalse(tip.isShowing)
        // The default of true means a false here proves the flag was written.
        assertFalse(SettingsManager.getPreferences().getBoolean("key_pop_is_show", true))

        pageLoaded(webView)
        assertEquals(url, activity.binding!!.urlInput.text.toString())
        val injected = shadowOf(webView).lastEvaluatedJavascript
        // The URL must appear in single quotes, version query included, in the injected script.
        val scriptUrl = server.baseUrl + "/fe/translator/prod/do_fan_yi.js?v=1.0.1"
        assertTrue(injected, injected.contains("'$scriptUrl'"))
        // The script is served by the static host the loopback setting points at, and asks the bridge.
        assertTrue(URL(scriptUrl).readText().contains("jsCreator.getParams()"))
        assertEquals("en", params(webView).getString("langTo"))
        assertEquals("com.universal.translator", params(webView).getString("pkgName"))

        // The script sends the page's French text from "auto" and writes it back in English; its first success
        // counts a free use of a non-VIP user and says what is left.
        assertEquals(listOf("hello world"), runInPage(webView, injected))
        assertEquals(1, FreeQuotaManager.getInstance().freeUsedCount)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2"))

        // The language button opens the picker; picking Japanese reloads the page for it.
        activity.binding!!.languageButton.performClick()
        idleFor(600)
        val picker = activity.supportFragmentManager.findFragmentByTag("SimLangChoiceDialog") as LanguageChoiceDialog
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        picker.binding!!.editText.setText("Japan")
        idleFor(600)
        LanguageSheetRows.tap(picker.binding!!.historyList, "Japanese")
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("ja", params(webView).getString("langTo"))
        // The chosen language is also saved for the next time the screen opens.
        assertEquals("ja", SettingsManager.getPreferences().getString("key_target_language", ""))
    }

    @Test
    fun pastTheFreeQuotaANonVipGetsNoScriptAndTheRefreshOpensThePurchasePage() {
        // Written before the app starts, and the prefs reset in startServer makes the app read it.
        TextTranslatorLanguageSp.getInstance().getPreferences().edit().putInt("free_used_count", 3).apply()
        val url = server.baseUrl + "/web/good-evening"
        val activity = open(url)
        val webView = activity.webView
        pageLoaded(webView)
        // Null means no script was evaluated on the page.
        assertNull(shadowOf(webView).lastEvaluatedJavascript)

        // For a non-VIP past the quota, backButton opens the purchase page instead of reloading.
        activity.binding!!.backButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewMultipleProductActivity::class.java.name, next.component?.className)
        assertEquals("html_translator", next.getStringExtra("fromSource"))
        // The page is not loaded again.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    /**
     * PAGE gives only what the scripts touch. appendChild fetches and evals a script at once,
     * send() answers synchronously and calls onload, and the tree walker yields the nodes in
     * order.
     */
    companion object {
        /** The page's document and browser objects that the injected script and the page script use. */
        const val PAGE = """
            var window = this;
            var NodeFilter = { SHOW_TEXT: 4 };
            var document = {
              body: {
                nodes: texts.map(function (t) { return { nodeValue: t }; }),
                appendChild: function (script) { document.currentScript = script; eval(String(http.get(script.src))); }
              },
              createElement: function () { return {}; },
              createTreeWalker: function (root) {
                var i = -1;
                return { nextNode: function () { this.currentNode = root.nodes[++i]; return i < root.nodes.length; } };
              }
            };
            function URL(url) { this.origin = url.split('/').slice(0, 3).join('/'); }
            function XMLHttpRequest() {}
            XMLHttpRequest.prototype = {
              open: function (method, url) { this.url = url; },
              setRequestHeader: function () {},
              send: function (body) {
                var answer = http.post(this.url, body);
                this.status = Number(answer[0]);
                this.responseText = String(answer[1]);
                this.onload();
              }
            };
        """
    }
}
