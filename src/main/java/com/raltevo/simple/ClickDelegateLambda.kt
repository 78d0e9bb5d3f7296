/*
 * Click handler that, when the dialog has a view model, sends it a language search action built
 * from the dialog's current fields.
 */
package com.raltevo.simple

import android.view.View

class ClickDelegateLambda(
    val dialog: LanguageSelectDialog
) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        dialog.viewModel?.handleViewAction(
            Action.LanguageSearchParams(
                dialog.languageType,
                dialog.selectedLangCode,
                dialog.showRecent,
                dialog.selectedLanguages
            )
        )
    }

}
