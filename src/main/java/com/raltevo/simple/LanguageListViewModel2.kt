/*
 * Supplies the language picker with its list, its load state and its search state. loadLanguages
 * picks a source from the page string. Three named pages copy a fixed LanguageList list into new
 * Language objects. Any other page either fetches from the network or reuses
 * LanguageRepository.cache, then passes the result to applyLanguages inside viewModelScope. search
 * writes searchData directly for an empty query and otherwise hands the work to
 * LanguageSearchCoroutine.
 */
package com.raltevo.simple

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.ResUtils.getString
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.SearchData
import com.universal.translator.R
import kotlinx.coroutines.launch

class LanguageListViewModel2 : ViewModel() {
    var repository: LanguageRepository? = null

    /**
     * Stays null until a fixed-page branch assigns it; the fetch and cache branches do not assign
     * it here.
     */
    val languages = MutableState<List<Language>?>(null)
    /**
     * Set only by the fetch callback: 0 when a list arrives and -1 on error. It is left unchanged
     * when there is no response and on the cache path.
     */
    val loadState = MutableState<Int?>(null)
    val searchData = MutableState<SearchData?>(null)

    private val languageFetcher: LanguageFetcher = LanguageFetcher()

    fun loadLanguages(fromPage: String) {
        when (fromPage) {
            "from_page_sim_voice" -> {
                val languageInfoList = ArrayList<Language>()
                for (item in LanguageList.allLanguages) {
                    languageInfoList.add(Language(item.language, item.name))
                }
                languages.value = languageInfoList
                return
            }

            "from_page_document" -> {
                val languageInfoList = ArrayList<Language>()
                for (item in LanguageList.docLanguages) {
                    languageInfoList.add(Language(item.language, item.name))
                }
                languages.value = languageInfoList
                return
            }

            "from_page_webpage" -> {
                val languageInfoList = ArrayList<Language>()
                // The shared commonLanguages list is filled in place when it is empty. The
                // defaults are therefore added once, and every later call iterates the same stored
                // list.
                for (item in (LanguageList.commonLanguages as MutableList<Language>).also {
                    if (it.isEmpty()) it.addAll(
                        arrayListOf(
                            Language("zh-CHS", getString(R.string.ts_main_chinese)),
                            Language("zh-CHT", getString(R.string.ts_main_china_tw)),
                            Language("en", getString(R.string.ts_yd_doc_en)),
                            Language("ja", getString(R.string.ts_yd_ja)),
                            Language("ko", getString(R.string.ts_yd_ko)),
                            Language("fr", getString(R.string.ts_yd_fr)),
                            Language("es", getString(R.string.ts_yd_es)),
                            Language("pt", getString(R.string.ts_yd_pt)),
                            Language("ru", getString(R.string.ts_yd_ru)),
                            Language("vi", getString(R.string.ts_yd_vi)),
                            Language("de", getString(R.string.ts_yd_de)),
                            Language("ar", getString(R.string.ts_yd_ar)),
                            Language("nl", getString(R.string.ts_yd_nl)),
                            Language("it", getString(R.string.ts_yd_it)),
                            Language("th", getString(R.string.ts_yd_th)),
                            Language("ar", getString(R.string.ts_yd_ar)),
                            Language("id", getString(R.string.ts_yd_id))
                        )
                    )
                }) {
                    languageInfoList.add(Language(item.language, item.name))
                }
                languages.value = languageInfoList
            }

            else -> {
                // The network runs only when the cache reports that a fetch is needed, and it is
                // keyed by the system language code in lower case; for example, a code "EN" is
                // passed as "en".
                if (LanguageRepository.cache.needsFetch()) {
                    viewModelScope.launch {
                        languageFetcher.fetchLanguages(
                            LocaleHelper.getSystemLanguageCode().lowercase(),
                            object : LanguageFetcher.LanguageCallback {
                                override fun onLanguages(languages: List<Language>) {
                                    loadState.value = 0
                                    // applyLanguages runs in a new coroutine started from the
                                    // callback, after loadState has already become 0.
                                    viewModelScope.launch {
                                        applyLanguages(languages, this@LanguageListViewModel2)
                                    }
                                }

                                override fun onError() {
                                    loadState.value = -1
                                }

                                override fun onNoResponse() {

                                }
                            })
                    }
                } else {
                    // The cached list reference is read now, before the coroutine starts, and that
                    // reference is what applyLanguages receives.
                    val cachedLanguages = LanguageRepository.cache.cachedLanguages
                    viewModelScope.launch {
                        applyLanguages(
                            cachedLanguages,
                            this@LanguageListViewModel2
                        )
                    }
                }
            }
        }
    }

    /** Filters the list by name; an empty query brings the full list back (state -1). */
    fun search(query: String) {
        if (query.isEmpty()) {
            searchData.value = SearchData(null, -1)
        } else {
            // A non-empty query is passed, together with this view model, to
            // LanguageSearchCoroutine, which is run directly; searchData is not written here in
            // that case.
            LanguageSearchCoroutine(this, query).run()
        }
    }
}
