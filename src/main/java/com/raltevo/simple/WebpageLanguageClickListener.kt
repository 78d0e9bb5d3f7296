/*
 * On click, opens a LanguageChoiceDialog (false, from_page_webpage) that reports through
 * WebpageLanguageSelectListener, preset to the activity's current target language params.langTo
 * and its history list.
 */
package com.raltevo.simple

import android.view.View

import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageLanguageClickListener(private val activity: WebpageTransActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        val webpageTransParams = activity.params
        val targetLanguage = webpageTransParams.langTo
        val dialog = LanguageChoiceDialog.newInstance(false, "from_page_webpage")
        dialog.listener = WebpageLanguageSelectListener(activity)
        dialog.showLanguages(
            activity.supportFragmentManager, targetLanguage,
            activity.historyList
        )
    }
}
