/*
 * Runs the startup screen: it switches to full screen, then either starts up at once or shows a
 * privacy dialog, depending on a stored boolean flag. Startup initialises the application, sends
 * start reports, and either requests a token first, when deviceOpenId is empty, or fetches user
 * info directly. Two flags, isAuthChecked and isUserInfoFetched, must both be true before
 * navigateToMainIfReady opens MainActivity and finishes this screen. A runnable posted after 5000
 * ms with the token "delayed_launch_main_token" acts as a fallback, and navigateToMainIfReady
 * removes it before navigating.
 */
package com.raltevo.simple.module.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.HandlerCompat
import com.raltevo.simple.AgreementDeniedHandler
import com.raltevo.simple.AgreementErrorHandler
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.AppCoroutineScope
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.DispatcherHolder
import com.raltevo.simple.EventReporter
import com.raltevo.simple.FeatureToggle
import com.raltevo.simple.MainActivity
import com.raltevo.simple.MainHandler
import com.raltevo.simple.MyApplication
import com.raltevo.simple.PreferencesHolder
import com.raltevo.simple.PrivacyDialog
import com.raltevo.simple.PrivacyDialogCallback
import com.raltevo.simple.RemoteConfigLoader
import com.raltevo.simple.ReportTracker
import com.raltevo.simple.SkuDetailLoader
import com.raltevo.simple.SplashLaunchAction
import com.raltevo.simple.SplashSkuLauncher
import com.raltevo.simple.StatusBarHelper
import com.raltevo.simple.TokenRefreshCoroutine
import com.raltevo.simple.TokenSuccessCallback
import com.raltevo.simple.TypedRunnable
import com.raltevo.simple.UserInfoCompleteHandler
import com.raltevo.simple.UserInfoErrorHandler
import com.raltevo.simple.UserInfoRequestBlock
import com.raltevo.simple.UserInfoSuccessHandler
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.ActivitySplashBinding
import com.raltevo.simple.bean.UserInfo
import com.raltevo.simple.launch
import com.raltevo.simple.launchRequest
import com.universal.translator.R

/** 启动页 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    /** 鉴权是否完成 */
    var isAuthChecked = false
    /** 用户信息（UserInfo）是否已拉取完成 */
    var isUserInfoFetched = false

    override fun initData(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        window?.apply {
            // Hides the status and navigation bars; sticky immersive mode lets a swipe show them
            // only for a moment.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            attributes.apply {
                // The short-edges cutout mode exists only from API 28, so older devices keep the
                // default cutout handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
        // When this stored flag is true, the dialog is skipped; otherwise startup waits on the
        // dialog, whose listener receives this activity.
        if (PreferencesHolder.pref.sharedPreferences.getBoolean("k_uapy", false)) {
            initAndStart()
        } else {
            PrivacyDialog(this).apply {
                show()
                listener = PrivacyDialogCallback(this@SplashActivity)
            }
        }
    }

    /**
     * 拉取 UserInfo，若 isVip 则直接标记鉴权完成，否则请求 SKU 配置
     */
    fun fetchUserInfo() {
        // The success, error and complete handlers of the user-info request share this lambda, so
        // every outcome goes through the same flag logic.
        val onUserInfo: (UserInfo?) -> Unit = { info ->
            if (info != null) {
                isUserInfoFetched = true
                // A VIP account needs no SKU lookup, so auth counts as done right away.
                if (info.isVip) {
                    isAuthChecked = true
                    navigateToMainIfReady()
                } else {
                    // 本地缓存 VIP
                    if (UserPrefs.getInstance().isVip) {
                        isAuthChecked = true
                    } else {
                        // With neither server nor cached VIP status, SKU details are loaded by
                        // handlers that hold this activity, and isAuthChecked stays false here.
                        AppCoroutineScope.launchRequest(
                            contextHolder = DispatcherHolder.contextHolder,
                            onRequest = SkuDetailLoader(this, null),
                            onSuccess = SplashSkuLauncher(this),
                            onError = AgreementDeniedHandler(this),
                            onComplete = AgreementErrorHandler(this)
                        )
                    }
                }
            } else {
                // A null UserInfo marks both checks done, so startup is not held up.
                isAuthChecked = true
                isUserInfoFetched = true
                navigateToMainIfReady()
            }
        }
        AppCoroutineScope.launchRequest(
            contextHolder = DispatcherHolder.contextHolder,
            onRequest = UserInfoRequestBlock(null),
            onSuccess = UserInfoSuccessHandler(onUserInfo),
            onError = UserInfoErrorHandler(onUserInfo),
            onComplete = UserInfoCompleteHandler(onUserInfo)
        )
    }

    /** 鉴权与 UserInfo 均完成后再拉起主页 */
    fun navigateToMainIfReady() {
        if (isDestroyed || isFinishing) return
        // Several paths call this, and only a call made after both flags are set gets past here,
        // for example a null result or a VIP UserInfo.
        if (!isAuthChecked || !isUserInfoFetched) return
        // Uses the same token string as the delayed post in initAndStart, so the pending fallback
        // runnable is removed before navigating.
        MainHandler.handler.removeCallbacksAndMessages("delayed_launch_main_token")
        StatusBarHelper.setLightStatusBar(this, true)
        startActivity(Intent(this, MainActivity::class.java))
        // Uses fade animations in place of the default activity transition.
        overridePendingTransition(R.anim.into_alpha, R.anim.out_alpha)
        // Finishing keeps the splash screen out of the back stack.
        finish()
    }

    /**
     * Sets a stored flag, initialises the application, sends start events, starts the token or
     * user-info path, and finally posts the 5000 ms fallback runnable to MainHandler.
     */
    fun initAndStart() {
        PreferencesHolder.pref.putBoolean("k_iail", true)
        MyApplication.INSTANCE.initAfterPrivacy()
        // Any exception from the feature check or the report is caught, so reporting cannot stop
        // startup.
        try {
            with(ReportTracker.reportConfig) {
                if (FeatureToggle.isEnabled(appKey, channel)) {
                    ReportTracker.report("start", null, false)
                }
            }
        } catch (ex: Exception) {
            ex.message
        }
        EventReporter.reportEventWithBundle(AppContextHolder.context, "start_umeng", null)

        // An empty deviceOpenId sends startup through the token request, whose callbacks receive
        // this activity, in place of calling fetchUserInfo here.
        if (UserPrefs.getInstance().deviceOpenId.isEmpty()) {
            RemoteConfigLoader.SCOPE.launch(
                request = TokenRefreshCoroutine(
                    onTokenSuccess = TokenSuccessCallback(this),
                    onComplete = SplashLaunchAction(this),
                    null
                )
            )
        } else {
            fetchUserInfo()
        }
        // 延迟拉起主页的兜底任务
        HandlerCompat.postDelayed(
            MainHandler.handler,
            TypedRunnable(this),
            "delayed_launch_main_token",
            5000L
        )
    }

    companion object {
        /**
         * Compile-time constant visible only within this module.
         */
        internal const val ZERO_VALUE = 0
    }
}
