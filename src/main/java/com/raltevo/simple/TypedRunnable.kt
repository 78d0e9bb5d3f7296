package com.raltevo.simple

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.activity.ComponentActivity
import androidx.camera.core.impl.CameraStateRegistry
import com.raltevo.simple.module.camera.result.CameraResultActivity
import com.raltevo.simple.module.camera.result.CameraResultPresenter
import com.raltevo.simple.module.camera.result.ResultEvent
import com.raltevo.simple.module.splash.SplashActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.raltevo.simple.module.webpage.WebpageTransActivity
import com.raltevo.simple.utils.NetChangeObserver
import com.raltevo.simple.utils.NetworkChangeCallback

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
}
