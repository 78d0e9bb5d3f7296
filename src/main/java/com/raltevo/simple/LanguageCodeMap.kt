package com.raltevo.simple

import com.raltevo.simple.manager.VoiceLangeData
import com.universal.translator.R

/**
 * The voice screen's data per language, keyed by the app's language code. The app's codes are the
 * speech service's own (zh-CHS, en, ja, ...), so ydCode is the code itself.
 */
object LanguageCodeMap {
    /**
     * Built once on first read from LanguageList.allLanguages. If two languages share a code, the
     * last one is kept.
     */
    val langMaps: Map<String, VoiceLangeData> by lazy {
        LanguageList.allLanguages.associate { language ->
            language.language to VoiceLangeData(
                language.language,
                language.name,
                AppContextHolder.getFormattedString(R.string.ts_voice_empty_hint, language.name)
            )
        }
    }
}
