package com.raltevo.simple

import android.app.Application

/**
 * 应用上下文单例对象，用于管理应用级别的共享数据和状态。
 * 该对象也加载了本地库 "okhelper"。
 *
 * Application 缓存Application上下文，供整个应用使用
 * SdkParams SDK参数缓存
 * SdkConfig SDK配置缓存
 */
object AppContext {
    /**
     * 应用级别的上下文。
     * 在应用启动时被赋值，通常指向一个 [Application] 实例。
     */
    private lateinit var application: Application

    /**
     * SDK 参数。
     */
    private lateinit var params: SdkParams

    /**
     * SDK配置信息缓存。
     * 当配置未加载时为 null。
     */
    var config: SdkConfig? = null

    /**
     * 是否已加载的标识。
     */
    var loaded = false

    /**
     * 获取应用程序级别的上下文。
     * 该方法提供对应用生命周期内共享的 [Application] 实例的访问。
     * 注意：调用该方法前应确保 [application] 已被初始化。
     */
    fun getApplication() = application

    /**
     * 获取 SDK 参数。
     * 注意：调用该方法前应确保 [params] 已被初始化。
     */
    fun getParams() = params

    /**
     * 加载本地库 "okhelper"。
     */
    init {
        // This runs on first access to AppContext. A missing native library throws
        // UnsatisfiedLinkError there and leaves the object unusable.
        System.loadLibrary("okhelper")
    }
}
