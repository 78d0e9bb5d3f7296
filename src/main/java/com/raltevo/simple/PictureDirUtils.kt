package com.raltevo.simple

import android.os.Environment
import java.io.File

/** Where saved pictures go in the shared storage. */
object PictureDirUtils {
    /** The pictures folder relative to the shared storage, as MediaStore's RELATIVE_PATH takes it. */
    @JvmStatic
    fun relativePath(): String =
        Environment.DIRECTORY_PICTURES + File.separator + "HiTranslator" + File.separator + "pictures"
}
