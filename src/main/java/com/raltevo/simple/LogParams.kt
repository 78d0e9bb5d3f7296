package com.raltevo.simple

/**
 * 日志配置参数
 */
data class LogParams(
    val useDefaultLog: Boolean = true,
    val tag: String = "OkHttpClientHelper"
)
