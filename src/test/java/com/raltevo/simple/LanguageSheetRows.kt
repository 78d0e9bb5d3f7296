package com.raltevo.simple

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.universal.translator.R

/** The language rows a picker sheet lays out, as a user sees and taps them. */
object LanguageSheetRows {
    /** The names of the rows shown under [root] (a recent list's rows too), top to bottom. */
    fun names(root: View): List<String> = rows(root).map { it.text.toString() }

    /** The name of the row named [name] under [root], as it is shown. */
    fun row(root: View, name: String): TextView = rows(root).first { it.text.toString() == name }

    /** Taps the row named [name] under [root]. */
    fun tap(root: View, name: String) = (row(root, name).parent as View).performClick()

    /**
     * A hidden view and everything below it give no rows, so rows of a collapsed list are left
     * out; rows are matched by the row-name id, in layout order.
     */
    private fun rows(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view.id == R.id.item_dialog_language_tv_name -> listOf(view as TextView)
        view is ViewGroup -> view.children.flatMap { rows(it) }.toList()
        else -> emptyList()
    }
}
