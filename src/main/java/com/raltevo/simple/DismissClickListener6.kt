/*
 * Click handler that ignores the clicked view and dismisses the language choice dialog it was
 * built with.
 */
package com.raltevo.simple

import android.view.View

public class DismissClickListener6(dialog: LanguageChoiceDialog) : Function1<View, Unit> {
    private val dialog: LanguageChoiceDialog

    public override fun invoke(it: View) {
        this.dialog.dismiss()
    }

    init {
        this.dialog = dialog
    }
}
