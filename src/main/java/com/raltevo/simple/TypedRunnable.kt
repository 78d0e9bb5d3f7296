package com.raltevo.simple

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.activity.ComponentActivity
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.core.app.ActivityCompat
import com.raltevo.simple.module.camera.result.CameraResultActivity
import com.raltevo.simple.module.camera.result.CameraResultPresenter
import com.raltevo.simple.module.camera.result.ResultEvent
import com.raltevo.simple.module.splash.SplashActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.raltevo.simple.module.webpage.WebpageTransActivity
import com.raltevo.simple.utils.NetChangeObserver
import com.raltevo.simple.utils.NetworkChangeCallback
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Objects

/**
 * The constructor used decides which action run() performs on the target.
 */
class TypedRunnable private constructor(
    private val type: Int,
    private val target: Any
) : Runnable {
    /**
     * The type codes 0 to 13 come only from these constructors, so each cast in run() matches the
     * target kind.
     */
    constructor(fragment: ComponentActivity) : this(0, fragment)

    constructor(listener: CameraStateRegistry.OnOpenAvailableListener) : this(1, listener)

    constructor(future: ListenableFuture<*>) : this(2, future)

    constructor(activity: Activity) : this(3, activity)

    constructor(request: HttpRequestTask) : this(4, request)

    constructor(dialog: AutoDismissDialog) : this(5, dialog)

    constructor(content: CharSequence) : this(6, content)

    constructor(activity: CameraResultActivity) : this(7, activity)

    constructor(presenter: CameraResultPresenter) : this(8, presenter)

    constructor(activity: SplashActivity) : this(9, activity)

    constructor(fragment: HomeTextTranslationFragment) : this(10, fragment)

    constructor(activity: VipSingleItemActivity) : this(11, activity)

    constructor(activity: WebpageTransActivity) : this(12, activity)

    constructor(callback: NetworkChangeCallback) : this(13, callback)

    /**
     * Each type code casts target back to the kind its constructor took; code 13 falls into the
     * else branch.
     */
    override fun run() {
        when (type) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            2 -> DeferrableSurfaces.a(target as ListenableFuture<*>)
            3 -> ActivityCompat.a(target as Activity)
            4 -> (target as HttpRequestTask).let { request ->
                try {
                    // The connection settings must be applied before connect(); after that,
                    // changing them throws.
                    val connection = URL(request.url).openConnection() as HttpURLConnection
                    connection.doOutput = true
                    connection.doInput = true
                    connection.useCaches = false
                    connection.instanceFollowRedirects = true
                    connection.requestMethod = "POST"
                    // Connect and read each time out after 10000 ms, surfacing as an IOException
                    // in the catch below.
                    connection.connectTimeout = 10000
                    connection.readTimeout = 10000
                    connection.setRequestProperty("connection", "keep-alive")
                    connection.setRequestProperty("Content-Encoding", "identity")
                    connection.setRequestProperty("Accept-Encoding", "identity")
                    connection.setRequestProperty("Charset", "UTF-8")
                    connection.setRequestProperty("Accept", "application/json")
                    connection.setRequestProperty("Content-Type", "application/json")
                    // The map is empty, so this loop adds no headers.
                    for ((key, value) in HashMap<String, String>()) {
                        connection.setRequestProperty(key, value)
                    }
                    connection.connect()
                    // The body takes precedence over the params; nothing is written if both are missing
                    if (request.body != null || request.params != null) {
                        // The writer and stream are closed only on success; an exception here
                        // skips the closes and goes to onRequestFailed.
                        val outputStream: OutputStream = connection.outputStream
                        val writer = OutputStreamWriter(outputStream, StandardCharsets.UTF_8)
                        val content = if (request.body != null) request.body.toString() else request.params.toString()
                        writer.write(content)
                        writer.flush()
                        writer.close()
                        outputStream.close()
                    }
                    if (HttpConfig.instance.debug) {
                        Objects.toString(request.body)
                        Objects.toString(request.params)
                    }
                    // Only status 200 is parsed as JSON; any other code, 3xx included, is posted
                    // as an error with that code.
                    val responseCode = connection.responseCode
                    if (responseCode == 200) {
                        val response = PermissionChecker.readStream(connection.inputStream)
                        // A non-JSON 200 body throws JSONException and is reported through
                        // onRequestFailed.
                        val json = JSONObject(response)
                        // Results are posted to the request's handler, so callbacks run on that
                        // handler's thread, not this one.
                        request.handler.post(HttpResultRunnable(request, json))
                    } else {
                        request.handler.post(HttpErrorRunnable(request, responseCode))
                    }
                } catch (e: IOException) {
                    onRequestFailed(request, e)
                } catch (e: JSONException) {
                    onRequestFailed(request, e)
                }
            }
            5 -> (target as AutoDismissDialog).dismiss()
            6 -> ToastUtils2.show(target as CharSequence)
            7 -> (target as CameraResultActivity).let {
                it.binding?.tipLayout?.ivIcon?.setVisibility(View.GONE)
            }
            8 -> (target as CameraResultPresenter).let {
                it.eventDispatcher.dispatch(ResultEvent.TranslationFailedEvent())
            }
            9 -> (target as SplashActivity).let {
                it.logTag()
                it.isUserInfoFetched = true
                it.isAuthChecked = true
                it.navigateToMainIfReady()
            }
            10 -> (target as HomeTextTranslationFragment).let {
                // A detached fragment has no context, so the clipboard check is skipped.
                val context = it.context ?: return
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE)
                if (cm is ClipboardManager && cm.hasPrimaryClip()) {
                    val clip = cm.primaryClip
                    if (clip != null && clip.itemCount > 0) {
                        val text = clip.getItemAt(0).text
                        val last = AppConfigSp.getInstance().sharedPreferences().getString("lastClipboard", "")
                        // The clip is shown only when it differs from the saved last clipboard
                        // text, so the same clip never shows twice.
                        if (text != null && !TextUtils.equals(text, last)) {
                            it.pendingText = text.toString()
                            it.binding?.clipboardLayout?.setVisibility(View.VISIBLE)
                            it.binding?.clipboardText?.setText(it.pendingText)
                            // Saving the shown text keeps the next check from offering it again.
                            AppConfigSp.getInstance().putString("lastClipboard", it.pendingText)
                        }
                    }
                }
            }
            11 -> (target as VipSingleItemActivity).let {
                val binding = it.binding ?: return
                val vp = binding.viewPager ?: return
                // Advances one page; at the end it jumps back to the middle, for example 10 items
                // from item 9 go to item 5.
                val current = vp.currentItem + 1
                val adapter = vp.adapter ?: return
                // Past the last page, jump back to the middle without animation
                if (current >= adapter.itemCount) {
                    vp.setCurrentItem(adapter.itemCount / 2, false)
                } else {
                    vp.setCurrentItem(current)
                }
            }
            12 -> (target as WebpageTransActivity).let {
                if (it.loadingDialog.isShowing) {
                    it.loadingDialog.dismiss()
                }
            }
            else -> (target as NetworkChangeCallback).let {
                if (!it.observer.isNetworkAvailable()) {
                    val current = System.currentTimeMillis()
                    // Network-loss notices are throttled to at most one per 1000 ms.
                    if (current - it.observer.lastNotifyTime > 1000L) {
                        it.observer.lastNotifyTime = System.currentTimeMillis()
                        it.observer.showMessage("没有网络了")
                        it.observer.listener?.onNetworkLost()
                        it.observer.status = NetChangeObserver.NetStatus.STATUS_NO
                        it.observer.networkType = NetChangeObserver.NetChangeListener.NETWORK_NO
                    }
                }
            }
        }
    }

    /**
     * Parse and IO failures are posted through the result runnable carrying the exception rather
     * than the error-code runnable.
     */
    private fun onRequestFailed(request: HttpRequestTask, e: Exception) {
        e.printStackTrace()
        if (HttpConfig.instance.debug) {
            e.message
        }
        request.handler.post(HttpResultRunnable(request, e))
    }
}
