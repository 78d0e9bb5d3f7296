package com.raltevo.simple

import android.app.Application
import com.umeng.commonsdk.UMConfigure

/**
 * The app. Before the privacy consent it only records its context and sets up the pay module
 * and a pre-init of Umeng (which collects nothing); initAfterPrivacy, run by the splash screen
 * once consent is given, starts Umeng's analytics, the report tracker and push (PushHelper).
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first; reading INSTANCE before onCreate throws, since it is lateinit.
        INSTANCE = this
        AppContextHolder.context = this
        AppContextHolder.appContext = this
        AppContextHolder.application = this
        AccountManager.context = this
        AccountManager.payConfig = PayConfig()
        val config = ReportTracker.reportConfig
        // Only the pre-init here; the full init waits for consent in initAfterPrivacy.
        UMConfigure.preInit(this, config.appKey, config.channel)
    }

    fun initAfterPrivacy() {
        val config = ReportTracker.reportConfig
        UMConfigure.init(this, config.appKey, config.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        ReportTracker.init(this)
        // The callback is in place before PushHelper.init starts push.
        PushHelper.messageCallback = PushMessageOpener(this)
        PushHelper.init(this)
    }

    companion object {
        @JvmStatic
        lateinit var INSTANCE: MyApplication
    }
}
