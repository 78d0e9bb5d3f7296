package com.raltevo.simple

import android.content.Context

/** A dialog whose option button closes it and then tells [listener] (ClickRouter). */
class OptionDialog(context: Context) : ThemedDialog(context) {
    /**
     * Stays null unless a screen sets it.
     */
    var listener: Listener? = null

    interface Listener {
        fun onOptionClick()
    }
}
