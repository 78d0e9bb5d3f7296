package com.raltevo.simple.bean

import android.net.Uri

/** A file picked through the storage access framework: its display name, its size in bytes (as the provider gives it) and its uri. */
class SAFFileInfo(val name: String, val size: String) {
    /**
     * Null until the caller sets it after construction.
     */
    var fileUri: Uri? = null
}
