package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.document.DocumentTransFragment

/**
 * Click handler whose behaviour is chosen by mode: 0 closes the host activity, any other value
 * opens the source language list.
 */
class DocumentTransClickListener(
    private val owner: DocumentTransFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The fragment may be detached, in which case there is no activity to finish and
                // the click does nothing.
                val activity = owner.getActivity() ?: return
                activity.finish()
            }

            else -> try {
                val language = owner.sourceLanguage.language
                owner.updateLanguage(true, language)
            } catch (ex: Exception) {
                // failures are ignored
            }
        }
    }
}
