/*
 * Hosts a WebView that loads a page URL taken from the launching intent and exposes a JSON
 * parameter object to the page as the JavaScript interface "jsCreator", while toolbar buttons and
 * the search box are handed to listener classes that each receive this activity. initData reads
 * saved preferences (popup flag, target language, language history), configures the WebView and
 * starts loading. loadUrlOrUpgrade later reloads the page, or opens a purchase screen when the
 * user is neither VIP nor within free quota. historyList is filled from preferences at start and
 * written back in onDestroy, and the WebView's timers follow onPause and onResume.
 */
package com.raltevo.simple.module.webpage

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.ChannelInfo
import com.raltevo.simple.CancelClickListener
import com.raltevo.simple.FocusChangeListener
import com.raltevo.simple.FreeQuotaManager
import com.raltevo.simple.GlobalLayoutListener
import com.raltevo.simple.GoForwardAction
import com.raltevo.simple.JsBridge
import com.raltevo.simple.JsonUtils
import com.raltevo.simple.ProgressController
import com.raltevo.simple.ServerConfig
import com.raltevo.simple.SearchClickListener
import com.raltevo.simple.SettingsManager
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipManager
import com.raltevo.simple.WebpageBackClickHandler
import com.raltevo.simple.WebpageClearInputAction
import com.raltevo.simple.WebpageFinishClickListener
import com.raltevo.simple.WebpageLanguageClickListener
import com.raltevo.simple.WebpageProgressClient
import com.raltevo.simple.WebpageSearchEditorActionListener
import com.raltevo.simple.WebpageTransBinding
import com.raltevo.simple.WebpageTransClient
import com.raltevo.simple.WindowInsetsApplier
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.WebpageCreator
import com.raltevo.simple.bean.WebpageParam
import com.raltevo.simple.clicks
import com.raltevo.simple.hideKeyboard
import kotlinx.coroutines.launch
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R

class WebpageTransActivity : BaseBindingActivity<WebpageTransBinding>(R.layout.activity_webpage_trans) {

    // ================== 成员 ==================
    val webView by lazy { WebView(this) }
    /**
     * Kept as a Lazy rather than a delegate so onDestroy can read its value; it yields null when
     * binding or its progress bar is null.
     */
    val progressControllerLazy = lazy { binding?.progressBar?.let { ProgressController(it) } }
    /**
     * Built once, on first access; openId falls back to the device id when no user info is stored.
     */
    val params by lazy {
        val userInfo = UserPrefs.getInstance().userInfo
        val deviceId = UserPrefs.getInstance().deviceOpenId
        WebpageParam(from = "auto",
            langTo = "en",
            openId = userInfo?.openId ?: deviceId,
            cUuid = ChannelInfo.getToken(AppContextHolder.getContext()),
            appVersion = "1.0.1",
            pkgName = "com.universal.translator",
        )
    }
    /**
     * The JSON string is taken when this is first read, so later changes to params are not part of
     * it.
     */
    val creatorLazy = lazy { WebpageCreator(JsonUtils.toJson(params)) }
    val loadingDialog by lazy { JsBridge(this) }
    val mainHandler = Handler(Looper.getMainLooper())

    val translateScriptUrl =
        ServerConfig.url("https://assets.translator.example/fe/translator/prod/do_fan_yi.js")
    var pageUrl: String? = null
    val historyList = mutableListOf<Language>()
    val historyLimit = 5


    override fun initData(savedInstanceState: Bundle?) {
        binding?.rootLayout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(
                it, WindowInsetsApplier(it, 4)
            )
        }

        // The flag defaults to true, so the popup listener is attached unless false has been
        // stored.
        if (SettingsManager.getPreferences()
                .getBoolean("key_pop_is_show", true)
        ) {
            // 布局完成后显示弹框
            binding?.languageButton?.viewTreeObserver?.addOnGlobalLayoutListener(
                GlobalLayoutListener(
                    this
                )
            )
        }

        // When the extra is missing, pageUrl stays null and the ?: finish() branch below closes
        // the activity; the click wiring after it still runs.
        pageUrl = intent.getStringExtra("webpage_url")

        lifecycleScope.launch {
            launch {
                // The stored value is a JSON list of Language, the same format onDestroy writes.
                val json = SettingsManager.getPreferences()
                    .getString("key_history_list", "")

                // An empty string means nothing was saved and leaves historyList as it is.
                if (json!!.isNotEmpty()) {
                    val type = object : TypeToken<List<Language>>() {}.type
                    val list = Gson().fromJson<List<Language>>(json, type)
                    // Cleared first so the list holds only the saved entries, not duplicates of
                    // them.
                    historyList.clear()
                    historyList.addAll(list)
                }
            }
        }

        pageUrl?.let {
            // Falls back to "en" when the key is missing. This runs before creatorLazy is first
            // read at addJavascriptInterface, so the injected JSON carries the saved language.
            params.langTo = SettingsManager.getPreferences()
                .getString("key_target_language", "en") ?: "en"
            // 1. 先把 WebView 放进容器
            binding?.webContainer?.addView(
                webView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // 2. 基础开关
            webView.settings.apply {
                // JavaScript must be on for the page to call the jsCreator interface.
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                textZoom = 100

                setSupportZoom(true)
                builtInZoomControls = false
                displayZoomControls = false

                // 3. 缓存 & 资源
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                databaseEnabled = true
                setAllowFileAccess(true)
                blockNetworkImage = false

                // 4. 不保存密码
                @Suppress("DEPRECATION") savePassword = false

                // 5. 自动加载图片
                loadsImagesAutomatically = true

                // 6. 编码
                defaultTextEncodingName = "utf-8"

                // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
                // blocking all of them.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // 添加js接口 和 加载网页
            webView.addJavascriptInterface(creatorLazy.value, "jsCreator")
            webView.loadUrl(it)
            webView.webViewClient = WebpageTransClient(this)
            webView.webChromeClient = WebpageProgressClient(this)

        } ?: finish()

        // Each listener gets this activity and works through its public members, such as webView,
        // pageUrl and setSearchMode.
        binding?.finishButton?.clicks(action = WebpageFinishClickListener(this))
        binding?.backButton?.clicks(action = WebpageBackClickHandler(this))
        binding?.cancelText?.clicks(action = CancelClickListener(this))

        binding?.inputEditText?.onFocusChangeListener = FocusChangeListener(this)

        binding?.searchText?.clicks(action = SearchClickListener(this))
        binding?.goForwardText?.clicks(action = GoForwardAction(this))
        binding?.clearInputButton?.clicks(action = WebpageClearInputAction(this))
        binding?.inputEditText?.setOnEditorActionListener(WebpageSearchEditorActionListener(this))
        binding?.languageButton?.clicks(action = WebpageLanguageClickListener(this))
    }

    /**
     * The paywall applies only when both checks fail; for example, a non-VIP user whose
     * canUseFree() returns true still gets the page.
     */
    fun shouldShowPaywall(): Boolean {
        return !UserPrefs.getInstance().isVip &&
                !FreeQuotaManager.getInstance().canUseFree()
    }

    // ================== UI 工具方法 ==================
    fun setSearchMode(enabled: Boolean) {
        // In search mode the cancel and clear buttons replace the back button. Leaving it hides
        // the keyboard and clears focus before the centered layout is restored.
        if (enabled) {
            binding?.cancelText?.isVisible = true
            binding?.backButton?.isVisible = false
            binding?.clearInputButton?.isVisible = true
            binding?.inputEditText?.gravity = Gravity.CENTER_VERTICAL
        } else {
            hideKeyboard(this)
            binding?.inputEditText?.clearFocus()
            binding?.cancelText?.isVisible = false
            binding?.backButton?.isVisible = true
            binding?.clearInputButton?.isVisible = false
            binding?.inputEditText?.gravity = Gravity.CENTER
        }
    }

    // 需要付费时打开购买页，否则加载网页
    fun loadUrlOrUpgrade() {
        // useSingleItemPage picks between two purchase screens, both tagged "html_translator" as
        // fromSource. The return skips the reload, so the page stays as it was.
        if (shouldShowPaywall()) {
            if (VipManager.useSingleItemPage()) {
                val intent = Intent(this, VipSingleItemActivity::class.java)
                intent.putExtra("fromSource", "html_translator")
                startActivity(intent)
            } else {
                val intent = Intent(this, NewMultipleProductActivity::class.java)
                intent.putExtra("fromSource", "html_translator")
                startActivity(intent)
            }
            return
        }
        // pageUrl was set in initData; when it was null, the activity had already been finished
        // there.
        webView.loadUrl(pageUrl!!)
    }

    // ================== 生命周期 ==================
    override fun onBackPressed() {
        // Back first walks the WebView's own history and leaves the activity only when there is
        // none left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {

        // A null token removes every pending callback and message, so nothing posted earlier runs
        // against the destroyed WebView.
        mainHandler.removeCallbacksAndMessages(null)
        // 把历史记录保存在本地
        SettingsManager.getInstance()
            .putString("key_history_list", JsonUtils.toJson(historyList))

        // 停止网页加载
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        // Clearing history after the blank load means the emptied page is the only entry left.
        webView.clearHistory()
        // 从容器移除并销毁 WebView
        binding?.webContainer?.removeAllViews()
        (webView.parent as? ViewGroup)?.removeView(webView)
        // The WebView is detached from every parent before destroy, which is the order WebView
        // expects.
        webView.destroy()
        // 将进度条释放掉
        progressControllerLazy.value?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // pauseTimers applies to all WebViews in the process, not only this one, which is why
        // onResume resumes them.
        webView.pauseTimers()   // 暂停 JS/定时器
    }

    override fun onResume() {
        super.onResume()
        webView.resumeTimers()
    }
}
