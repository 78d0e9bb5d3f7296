package com.raltevo.simple.bean

/**
 * A document translation on the translator service: flowNumber names it; once status is "done" the
 * preview pages of the original and of the translation and the translated file's download URL are set.
 */
data class DocTransBean(
    val flowNumber: String?,
    val status: String? = null,
    val originalPreUrl: String? = null,
    val translatedPreUrl: String? = null,
    val translatedFile: String? = null,
    val filename: String? = null,
)
