package com.raltevo.simple.bean

/** A translation language: its code (e.g. "en", "zh-CHS") and its display name; isSelected marks it in a list. */
data class Language(
    var language: String,
    var name: String,
) {
    var isSelected: Boolean = false
}
