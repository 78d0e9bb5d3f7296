/*
 * Tracks free translation use and recent language choices in a process-wide singleton, and writes
 * each change to TextTranslatorLanguageSp. The used count starts at -1, meaning not yet read.
 * canUseFree loads it from free_used_count and allows use while it is below 3, and
 * incrementFreeUsedCount saves it after each use. Source and target each keep a history of at most
 * five languages, newest first, stored as JSON after every change. The selected source and target
 * languages are stored separately as JSON.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language
import kotlin.LazyThreadSafetyMode

class FreeQuotaManager {

    /**
     * 免费翻译次数（已使用）
     */
    var freeUsedCount = -1

    /**
     * 最近使用的源语言历史记录列表
     */
    val recentSourceHistory = mutableListOf<Language>()

    /**
     * 最近使用的目标语言历史记录列表
     */
    val recentTargetHistory = mutableListOf<Language>()

    /**
     * 增加已使用的免费次数
     */
    fun incrementFreeUsedCount() {
        // If the count was never loaded, counting starts at 0 rather than at the stored value, so
        // canUseFree must run first to keep earlier usage.
        if (freeUsedCount == -1) {
            freeUsedCount = 0
        }
        freeUsedCount++
        TextTranslatorLanguageSp.getInstance().getPreferences().edit().putInt("free_used_count", freeUsedCount)
            .apply()
    }

    /**
     * 保存源语言
     */
    fun saveSourceLanguage(language: Language) {
        val json = JsonUtils.bean2Json(language)
        TextTranslatorLanguageSp.getInstance().putString(
            "text_source_language",
            json
        )
    }

    /**
     * 保存源语言
     */
    fun saveSourceLanguageFromCode(sourceLanguageCode: String, sourceLanguageName: String) {
        // Unlike addSourceLanguageFromCode, this makes no isSupported check before the lookup.
        var sourceLanguage = LanguageRepository.getInstance()
            .getLanguage(sourceLanguageCode, sourceLanguageName)
        saveSourceLanguage(sourceLanguage)
    }

    /**
     * 保存目标语言
     */
    fun saveTargetLanguage(language: Language) {
        val json = JsonUtils.bean2Json(language)
        TextTranslatorLanguageSp.getInstance().putString(
            "text_target_language",
            json
        )
    }


    /**
     * 将历史记录中的源语言移动到顶部
     */
    fun moveSourceHistoryToTop(language: Language) {
        // remove returns false when the language is not in the list, and then nothing is reordered
        // or saved. Example: [A, B, C] with C gives [C, A, B].
        var removed = recentSourceHistory.remove(language)
        if (removed) {
            recentSourceHistory.add(0, language)
            TextTranslatorLanguageSp.getInstance()
                .putString(
                    "text_source_recent_history_list",
                    JsonUtils.bean2Json(recentSourceHistory)
                )
        }
    }


    /**
     * 将历史记录中的目标语言移动到顶部
     */
    fun moveTargetHistoryToTop(language: Language) {
        // Works like the source version but saves under the upper-case target history key, which
        // addRecentTargetLanguage also uses.
        var removed = recentTargetHistory.remove(language)
        if (removed) {
            recentTargetHistory.add(0, language)
            TextTranslatorLanguageSp.getInstance()
                .putString(
                    "TEXT_TARGET_RECENT_HISTORY_LIST",
                    JsonUtils.bean2Json(recentTargetHistory)
                )
        }
    }

    fun addRecentSourceLanguage(language: Language) {
        // contains relies on Language equality to spot a duplicate.
        if (recentSourceHistory.contains(language)) {
            // 如果已存在，则移到顶部
            moveSourceHistoryToTop(language)
        } else {
            recentSourceHistory.add(0, language)
            // Keeps the five newest entries: adding F to [A, B, C, D, E] gives [F, A, B, C, D].
            if (recentSourceHistory.size > 5) {
                recentSourceHistory.removeLast()
            }
            TextTranslatorLanguageSp.getInstance()
                .putString(
                    "text_source_recent_history_list",
                    JsonUtils.bean2Json(recentSourceHistory)
                )
        }
    }

    fun addSourceLanguageFromCode(sourceLanguageCode: String, sourceLanguageName: String) {
        // An unsupported code is ignored and leaves the history untouched.
        if (!LanguageRepository.getInstance().isSupported(sourceLanguageCode)) return
        val from = LanguageRepository.getInstance()
            .getLanguage(sourceLanguageCode, sourceLanguageName)
        addRecentSourceLanguage(from)
    }

    fun addRecentTargetLanguage(language: Language) {
        if (recentTargetHistory.contains(language)) {
            // 如果已存在，则移到顶部
            moveTargetHistoryToTop(language)
        } else {
            recentTargetHistory.add(0, language)
            if (recentTargetHistory.size > 5) {
                recentTargetHistory.removeLast()
            }
            TextTranslatorLanguageSp.getInstance()
                .putString(
                    "TEXT_TARGET_RECENT_HISTORY_LIST",
                    JsonUtils.bean2Json(recentTargetHistory)
                )
        }
    }

    fun addTargetLanguageFromCode(targetLanguageCode: String, targetLanguageName: String) {
        if (!LanguageRepository.getInstance().isSupported(targetLanguageCode)) return
        val from = LanguageRepository.getInstance()
            .getLanguage(targetLanguageCode, targetLanguageName)
        addRecentTargetLanguage(from)
    }

    fun canUseFree(): Boolean {
        if (freeUsedCount == -1) {
            freeUsedCount = TextTranslatorLanguageSp.getInstance().getPreferences()
                .getInt("free_used_count", 0)
        }
        // Example: a stored count of 2 allows one more use; after the increment to 3 this returns
        // false.
        return freeUsedCount < 3
    }

    companion object {

        /**
         * SYNCHRONIZED lazy creates the instance only once, even if several threads ask for it at
         * the same time.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FreeQuotaManager() }

        /**
         * 获取并发安全的单例实例
         */
        fun getInstance(): FreeQuotaManager {
            return instanceHolder.value
        }
    }
}
