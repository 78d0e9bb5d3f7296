package com.raltevo.simple

import android.text.style.ClickableSpan
import android.view.View

/** A tappable text span (e.g. "member benefits" in the bind dialog); subclasses say what a tap does. */
abstract class SafeClickListener : ClickableSpan() {
    /**
     * Redeclared abstract so every subclass must say what a tap does.
     */
    abstract override fun onClick(view: View)
}
