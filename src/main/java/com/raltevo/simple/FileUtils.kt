package com.raltevo.simple

import android.content.Context
import java.io.File

/** Files of the app: the text-to-speech WAV cache (one file per MD5 of the text) and deletion. */
object FileUtils {
    @JvmStatic
    fun getTtsFile(context: Context?, name: String): File {
        val dir = context?.let { TtsTempDirHelper.instance.getTempDirPath(it) }
        // With no context or no usable temp dir, the file goes under cacheDir/tts_wav_temp.
        if (dir == null || TtsTempDirHelper.instance.isInvalidPath(dir)) {
            return File(context?.cacheDir, "tts_wav_temp" + File.separator + name + ".wav")
        }
        // Plain concatenation, so dir must already end with a separator.
        return File(dir + name + ".wav")
    }

    @JvmStatic
    fun deleteFile(context: Context?, file: File?): Boolean {
        return file != null && file.exists() && file.delete()
    }
}
