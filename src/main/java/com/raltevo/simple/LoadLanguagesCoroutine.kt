/*
 * Fills the view model's language list, marks the entry matching selectedCode, and publishes the
 * list as a support-list event. It then marks the same selection in the passed list and posts a
 * runnable for it to the main handler 10 ms later. When selectedIndex is 1900, the common
 * languages are used directly.
 */
package com.raltevo.simple

import android.text.TextUtils
import com.raltevo.simple.bean.Language
import com.universal.translator.R

/**
 * 加载语言
 */
class LoadLanguagesCoroutine(
    @JvmField val viewModel: LanguageListViewModel,
    @JvmField val showCheckOption: Boolean,
    @JvmField val selectedCode: String?,
    @JvmField val languages: List<Language>
) {
    fun run() {
        if (viewModel.selectedIndex == 1900){
            viewModel.languages.addAll(LanguageList.commonLanguages)
        }else{
            viewModel.languages.addAll(LanguageManager.getInstance().apply {
                supportLanguages.clear()
                // The supported list is cleared and refilled on every call, so it never builds up
                // old entries; the reduced form holds a single zh-CHS entry.
                if (useFullLanguageList()){
                    supportLanguages.addAll(LanguageList.commonLanguages)
                }else{
                    supportLanguages.add(Language("zh-CHS",ResUtils.getString(R.string.ts_yd_zh_chs)))
                }
            }.supportLanguages)
        }

        // The check-language entry with code -1 goes in at index 0, ahead of all loaded languages.
        if (viewModel.selectedIndex == 1900 && showCheckOption){
             //添加检测语言
            viewModel.languages.add(0,
                LanguageRepository.getInstance().createLanguage("-1", ResUtils.getString(R.string.ts_main_text_check_language)))
        }

        // Each entry gets 1 on a code match and 0 otherwise; a null selectedCode matches only
        // entries whose code is also null.
        for (language in viewModel.languages){
            when (TextUtils.equals(selectedCode, language.language)){
                true -> language.setSelected(1)
                else -> language.setSelected(0)
            }
        }

        viewModel.mutableEvents.setValue(UiEvent.ShowSupportListEvent(viewModel.languages))
        for (language in languages) {
            if (TextUtils.equals(selectedCode, language.language)) {
                language.setSelected(1)
            } else {
                language.setSelected(0)
            }
        }
        val runnable = NetChangeRunnable(viewModel,languages)
        MainHandler.handler.postDelayed(runnable,10L)
    }
}
