package com.raltevo.simple.manager

/**
 * What the voice screen needs of one language: the code the speech recognizer takes (ydCode), the
 * label under that speaker's button (bottomLangStr) and the hint the empty list shows that speaker
 * (emptyContent).
 */
data class VoiceLangeData(
    val ydCode: String,
    val bottomLangStr: String,
    val emptyContent: String
)
