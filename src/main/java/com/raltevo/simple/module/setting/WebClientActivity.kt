/*
 * Shows a web page named by the intent's "url" extra, with the "title" extra as the header. The
 * WebView is created in code, given full-size layout params and added to webContainer. A
 * ProgressController drives the progress bar. Without a url the activity finishes at once.
 * onDestroy blanks, detaches and destroys the WebView, then releases the controller.
 */
package com.raltevo.simple.module.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.raltevo.simple.ActivityWebClientBinding
import com.raltevo.simple.AppBaseActivity
import com.raltevo.simple.BrowserSetup
import com.raltevo.simple.ExperiencePlanInsetsListener
import com.raltevo.simple.ProgressController
import com.raltevo.simple.ServerConfig
import com.raltevo.simple.WebChromeClientImpl
import com.raltevo.simple.WebViewClientImpl
import com.universal.translator.R

class WebClientActivity : AppBaseActivity<ActivityWebClientBinding>(R.layout.activity_web_client) {

    // --- 核心变量：WebView 与加载进度控制 ---
    val mWebView: WebView by lazy { WebView(this) }
    /**
     * Created in initData around the progress bar; onDestroy releases it and sets it to null.
     */
    var jsBridge: ProgressController? = null

    // URL 参数获取入口
    val urlLazy: Lazy<String?> = lazy { intent.getStringExtra("url") }

    override fun initData(bundle: Bundle?) {
        BrowserSetup(this)
        // 设置窗口内边距监听
        binding?.root?.let { ViewCompat.setOnApplyWindowInsetsListener(it, ExperiencePlanInsetsListener(it, 3)) }
        // 初始隐藏加载条
        binding?.progressBar?.visibility = View.INVISIBLE
        // 绑定加载条的进度控制
        jsBridge = ProgressController(binding?.progressBar)
        // 设置导航标题
        binding?.titleText?.text = intent.getStringExtra("title")
        // 返回按钮：关闭当前 Web 页面
        binding?.backButton?.setOnClickListener { this@WebClientActivity.finish() }
        // 有 URL 才配置 WebView；否则直接结束页面
        if (urlLazy.value != null) {
            // 给 WebView 占满容器的布局参数
            mWebView.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            // 把 WebView 挂到容器中进行展示
            binding?.webContainer?.addView(mWebView)
            mWebView.settings.apply {
                // 允许 JS
                this.javaScriptEnabled = true
                // 允许 JS 自动打开窗口
                this.javaScriptCanOpenWindowsAutomatically = true
                // 启用宽视口
                this.useWideViewPort = true
                // 按概览模式加载
                this.loadWithOverviewMode = true
                // 文本缩放比例 100
                this.textZoom = 100
                // 支持缩放，但不显示缩放控件
                this.setSupportZoom(true)
                this.builtInZoomControls = false
                this.displayZoomControls = false
                // 默认缓存模式
                this.cacheMode = WebSettings.LOAD_DEFAULT
                // 开启 DOM 存储
                this.domStorageEnabled = true
                // 开启数据库存储
                this.databaseEnabled = true
                // 允许访问本地文件
                this.allowFileAccess = true
                // 不保存密码
                this.savePassword = false
                // 自动加载图片
                this.loadsImagesAutomatically = true
                // 默认编码 UTF-8
                this.defaultTextEncodingName = "utf-8"
            }
            // 装载目标地址
            mWebView.loadUrl(ServerConfig.url(urlLazy.value!!))
            // 设置 WebViewClient
            mWebView.webViewClient = WebViewClientImpl(this@WebClientActivity)
            // 设置 WebChromeClient
            mWebView.webChromeClient = WebChromeClientImpl(this@WebClientActivity)
        } else {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, bundle: Bundle) {
            // Every entry in the bundle becomes an extra, so callers pass "url" and "title" in it.
            Intent(context, WebClientActivity::class.java).apply {
                putExtras(bundle); context.startActivity(this)
            }
        }
    }

    /**
     * The WebView is emptied with a blank page and its history cleared, then removed from
     * webContainer and from any other parent, and only then destroyed.
     */
    override fun onDestroy() {
        mWebView.apply {
            loadDataWithBaseURL(
                null,
                "",
                "text/html",
                "utf-8",
                null
            )
            clearHistory()
            binding?.webContainer?.removeAllViews()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        jsBridge?.release()
        jsBridge = null
        // super.onDestroy runs last, after the WebView and controller are torn down.
        super.onDestroy()
    }
}
