/*
 * On a language pick, moves it to the front of the activity's recent list, saves it as the target
 * language, updates the page parameters and reloads the page.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.webpage.WebpageTransActivity

class WebpageLanguageSelectListener(val activity: WebpageTransActivity) :
    LanguageChoiceDialog.OnLanguageSelectedListener {
    override fun onLanguageSelected(isSource: Boolean, bean: Language) {
        // A known language moves to the front; a new one is inserted there and the last entry is
        // dropped once the list exceeds historyLimit.
        if (activity.historyList.contains(bean)) {
            if (activity.historyList.remove(bean)) {
                activity.historyList.add(0, bean)
            }
        } else {
            activity.historyList.add(0, bean)
            if (activity.historyList.size > activity.historyLimit) {
                activity.historyList.removeLast()
            }
        }
        SettingsManager.getInstance().putString2("key_target_language", bean.language)
        activity.params.langTo = bean.language
        activity.creatorLazy.value.param = JsonUtils.toJson2(activity.params)
        activity.pageUrl?.let { activity.webView.loadUrl(it) }
    }
}
