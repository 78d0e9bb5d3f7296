package com.raltevo.simple.module.voice

import androidx.annotation.Keep

/**
 * 语音翻译数据
 */
@Keep
data class VoiceTransData(
    val srcCode: String,        // 源语言代码
    val dstCode: String,        // 目标语言代码
    val srcContent: String,     // 源语言内容
    val dstContent: String,     // 目标语言内容
    var isPlaying: Boolean = false,
    var isLeft: Boolean = true,
    val date: Long = 0L
)
