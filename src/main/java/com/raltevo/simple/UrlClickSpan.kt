package com.raltevo.simple

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.universal.translator.R

/** A link in a text: shown in the app's link colour, without underline; onClick opens it. */
abstract class UrlClickSpan : ClickableSpan() {
    /**
     * Replaces ClickableSpan's default colour and underline; subclasses only supply onClick.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(AppContextHolder.context, R.color.color_2782FF)
        ds.isUnderlineText = false
    }
}
