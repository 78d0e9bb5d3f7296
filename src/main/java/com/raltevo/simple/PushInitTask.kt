/*
 * Sets up push messaging by initializing the SDK, registering the device, and installing click and
 * message handlers that pass each incoming UMessage, converted, to the optional callback. A
 * successful registration stores the device token and posts it to the server's bind endpoint
 * without waiting for the reply. Registration failures are ignored.
 */
package com.raltevo.simple

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import okhttp3.Request

@Suppress("DEPRECATION")
class PushInitTask(
    private val context: Context,
    private val appKey: String,
    private val channel: String,
    private val messageSecret: String,
    private val callback: MessageCallback?,
) {
    @Suppress("DEPRECATION")
    suspend fun start() {
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, messageSecret)
        PushAgent.getInstance(context).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                // A null token is stored as an empty string, but only a non-null token is sent to
                // the server.
                AppPreferences.pushDeviceToken = deviceToken.orEmpty()
                if (deviceToken != null) {
                    // The debug environment picks the debug base URL and sends debug as "1",
                    // otherwise "0". The response is discarded through EmptyCallback.
                    ApiConfig.httpClient.newCall(
                        Request.Builder()
                            .url(ServerConfig.url((if (PayManager.payConfig.environment == DebugEnvironment.DEBUG) "http://203.0.113.16:8080" else "https://api.example") + "/api/notice/umeng/bind?" + ApiConfig.commonQuery()))
                            .post(ApiUtils.toJsonBody(mapOf(
                                "deviceToken" to deviceToken,
                                "os" to "android",
                                "debug" to if (PayManager.payConfig.environment == DebugEnvironment.DEBUG) "1" else "0",
                                "openId" to ""
                            )))
                            .build()
                    ).enqueue(EmptyCallback())
                }
            }

            override fun onFailure(code: String?, message: String?) {
                // 注册失败时不做处理
            }
        })
        // These handlers are set right after the register call returns, not inside its callback,
        // so they are installed whether or not registration succeeds.
        PushAgent.getInstance(context).notificationClickHandler = PushClickHandler(callback)
        PushAgent.getInstance(context).messageHandler = PushMessageHandler(callback)
    }

    private class PushClickHandler(private val callback: MessageCallback?) : UmengNotificationClickHandler() {
        override fun dealWithCustomAction(context: Context?, message: UMessage?) {
            super.dealWithCustomAction(context, message)
            message?.let { callback?.onClick(ApiConfig.toPushMessage(it)) }
        }

        /**
         * This does not call super, so the base class's handling is skipped and only the callback
         * runs.
         */
        override fun openActivity(context: Context?, message: UMessage?) {
            message?.let { callback?.onClick(ApiConfig.toPushMessage(it)) }
        }
    }

    private class PushMessageHandler(private val callback: MessageCallback?) : UmengMessageHandler() {
        override fun dealWithNotificationMessage(context: Context?, message: UMessage?) {
            // When the switch is off, the base class never receives the notification message.
            if (AppPreferences.notificationSwitch) {
                super.dealWithNotificationMessage(context, message)
            }
        }

        override fun handleMessage(context: Context?, message: UMessage?) {
            // The callback sees the message before the base handler processes it.
            message?.let { callback?.onMessage(ApiConfig.toPushMessage(it)) }
            super.handleMessage(context, message)
        }
    }
}
