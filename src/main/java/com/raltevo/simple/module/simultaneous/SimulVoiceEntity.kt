/*
 * Keeps one source and translated text pair plus a selection flag.
 */
package com.raltevo.simple.module.simultaneous

import androidx.annotation.Keep

@Keep
data class SimulVoiceEntity(
    var srcContent: String?,
    var dstContent: String?,
    var isSelect: Boolean = false
)
