package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.voice.VoiceTranslationFragment
import com.universal.translator.R

/**
 * The voice screen's text buttons: 0 = clear (asks first; confirming stops playback and deletes the
 * conversation, VoiceTranslationCallback), 1 = the source language (opens the language picker).
 */
class VoiceTextClickListener(
    private val fragment: VoiceTranslationFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action other than 0 opens the source-language picker.
        when (action) {
            // With no context (fragment not attached), clicking clear does nothing.
            0 -> fragment.context?.let { context ->
                ConfirmDialog2(context, context.getString(R.string.ts_voice_clear_confirm)).also {
                    it.listener = VoiceTranslationCallback(fragment)
                }.show()
            }
            else -> fragment.showLanguagePicker(true, fragment.sourceLanguage?.language ?: "")
        }
    }
}
