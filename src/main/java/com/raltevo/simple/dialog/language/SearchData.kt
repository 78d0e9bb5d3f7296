/*
 * Pairs a nullable Language list with an integer state, kept by @Keep.
 */
package com.raltevo.simple.dialog.language

import androidx.annotation.Keep
import com.raltevo.simple.bean.Language

@Keep
data class SearchData(val list: List<Language>?, val state: Int)
