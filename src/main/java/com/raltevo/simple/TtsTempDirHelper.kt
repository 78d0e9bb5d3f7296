/*
 * Gives the path of the external files directory named tts_wav_temp, ending in a separator so file
 * names can be appended, or "-1" when no external directory is returned; isInvalidPath tests for
 * that marker.
 */
package com.raltevo.simple

import android.content.Context
import android.text.TextUtils
import java.io.File
import kotlin.LazyThreadSafetyMode

class TtsTempDirHelper {
    // 外部存储目录不可用时返回 "-1"
    fun getTempDirPath(context: Context): String {
        val externalFilesDir = context.getExternalFilesDir("tts_wav_temp")
        return if (externalFilesDir == null) {
            "-1"
        } else {
            "${externalFilesDir.absolutePath}${File.separator}"
        }
    }

    companion object {
        /**
         * Created once, on first access, under a lock, so concurrent callers share one instance.
         */
        @JvmStatic
        val instance: TtsTempDirHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TtsTempDirHelper()
        }
    }

    fun isInvalidPath(value: String) = TextUtils.equals("-1", value)
}
