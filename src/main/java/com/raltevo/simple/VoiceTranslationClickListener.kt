/*
 * One click listener serving several voice-translation buttons, chosen by action: 0 closes the
 * activity, 1 swaps source and target languages, and any other value opens the target-language
 * picker.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceTranslationClickListener(
    private val owner: VoiceTranslationFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                try {
                    owner.activity?.finish()
                } catch (e: Exception) {
                }
            }
            1 -> {
                // 交换源语言和目标语言
                val sourceLanguage = owner.sourceLanguage
                // The swap is skipped when no source is set. Example: source A and target B become
                // source B and target A, and both labels are refreshed.
                if (sourceLanguage != null) {
                    val targetLanguage = owner.targetLanguage
                    owner.sourceLanguage = targetLanguage
                    owner.targetLanguage = sourceLanguage
                    // targetLanguage here is the old target, which is now the source.
                    owner.updateLanguage(true, targetLanguage)
                    owner.updateLanguage(false, owner.targetLanguage)
                }
            }
            else -> owner.showLanguagePicker(false, owner.targetLanguage.language)
        }

    }
}
