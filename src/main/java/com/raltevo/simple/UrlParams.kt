/*
 * Holds network settings and a push-message conversion. It picks the base URL from the pay-config
 * environment, builds an OkHttpClient lazily and maps a UMessage to a PushMessage.
 */
package com.raltevo.simple

import com.tools.pay.entity.PushMessage
import com.umeng.message.entity.UMessage
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

object UrlParams {

    /**
     * The debug environment selects the test server over plain HTTP, and any other environment
     * selects the HTTPS production server.
     */
    fun getBaseUrl(): String {
        val url: String = if (AccountManager.instance.payConfig
                .environment == DebugEnvironment.debug
        ) {
            //测试地址
            "http://203.0.113.16:8080"
        } else {
            //正式地址
            "https://api.translator.example"
        }
        return url
    }

    var lastPushId: String = ""

    var lastUpdateTime: Long = 0

    /**
     * A missing extra map or a missing noticeId key gives an empty id, and the read state is
     * always set to 0.
     */
    fun toPushMessage(msg: UMessage): PushMessage {
        val message: PushMessage = PushMessage()
        var s = msg.extra?.get("noticeId")
        if (s == null) {
            s = ""
        }
        message.id = s
        message.title = msg.title
        message.msg = msg.text
        message.setRead(0)
        return message
    }


    /**
     * Built once, on first access, with 30-second timeouts and retry on connection failure. It
     * uses two connection specs: TLS 1.2 down to 1.0 with all enabled cipher suites, and
     * cleartext.
     */
    val httpClient: OkHttpClient? by lazy {
        // 创建一个自定义的ConnectionSpec，支持更多的TLS版本和密码套件
        val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .allEnabledCipherSuites()
            .build()

        // 创建一个允许明文连接的ConnectionSpec
        val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()

        // 创建一个OkHttpClient，并添加LoggingInterceptor作为拦截器
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS) // 设置连接超时
            .readTimeout(30, TimeUnit.SECONDS)    // 设置读取超时
            .writeTimeout(30, TimeUnit.SECONDS)   // 设置写入超时
            .retryOnConnectionFailure(true)        // 设置连接失败时是否重试
            .connectionSpecs(listOf(spec, cleartextSpec)) // 设置连接规范
            .addInterceptor(LoggingInterceptor())
            .build()
    }

}
