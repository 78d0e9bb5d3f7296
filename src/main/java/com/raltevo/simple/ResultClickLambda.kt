/*
 * Click handler that, when the dialog has a view model, passes it a language search action built
 * from the dialog's type, selected code, auto-detect flag and selections.
 */
package com.raltevo.simple

import android.view.View

class ResultClickLambda(
    val dialog: LanguageSelectDialog2
) : Function1<View, Unit> {

    override operator fun invoke(it: View) {
        dialog.viewModel?.onViewAction(
            Action.LanguageSearchParams(
                dialog.languageType,
                dialog.selectedCode,
                dialog.autoDetectEnabled,
                dialog.selectedLanguages
            )
        )
    }
}
