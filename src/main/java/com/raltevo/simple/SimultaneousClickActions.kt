package com.raltevo.simple

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment
import com.universal.translator.R

/**
 * The simultaneous screen's buttons that take an even slot in its setup: 0 back, 1 swap the
 * languages, 2 copy the selected rows, 3 save them, 4 pick the target language.
 */
class IndexedClickListener(
    private val fragment: SimultaneousTranslationFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any index outside 0 to 3 opens the target language picker.
        when (index) {
            // activity is null once the fragment is detached, and then the tap does nothing.
            0 -> fragment.activity?.finish()
            1 -> {
                // Source is read first so that its value survives sourceLiveData being
                // overwritten.
                val source = fragment.viewModel.sourceLiveData.value
                fragment.viewModel.sourceLiveData.value = fragment.viewModel.targetLiveData.value
                fragment.viewModel.targetLiveData.value = source
            }
            2 -> {
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, fragment.getSelectedText()))
                ToastUtils.show(R.string.ts_copy_success)
            }
            3 -> fragment.checkStoragePermission(fragment)
            else -> fragment.showLanguagePicker(false, fragment.targetLanguage.language)
        }
    }
}

/**
 * The buttons that take an odd slot: 0 the wave stops recording, 1 the mask leaves the row
 * selection, 2 share the selected rows, 3 pick the source language.
 */
class ViewClickListener(
    private val fragment: SimultaneousTranslationFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any index outside 0 to 3 opens the source language picker.
        when (index) {
            // Only in mode 2 does the wave stop the voice manager and drop to mode 1; otherwise
            // the tap does nothing.
            0 -> if (fragment.mode == 2) {
                fragment.voiceManager.stop()
                fragment.mode = 1
                fragment.updateModeViews()
            }
            1 -> {
                // Both the adapter's row flags and the fragment's entries list are cleared before
                // the return to mode 1.
                fragment.adapter.entries.forEach { it.isSelect = false }
                fragment.entries.clear()
                fragment.mode = 1
                fragment.updateModeViews()
            }
            2 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, fragment.getSelectedText())
                fragment.startActivity(Intent.createChooser(intent, null))
            }
            else -> fragment.showLanguagePicker(true, fragment.sourceLanguage?.language)
        }
    }
}

/** A long press on a row starts the row selection from the idle screen. */
class EntryLongClickListener(private val fragment: SimultaneousTranslationFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Only mode 1 moves to mode 3, but the long press is consumed in every mode.
        if (fragment.mode == 1) {
            fragment.mode = 3
            fragment.updateModeViews()
        }
        return true
    }
}

/** The dialog fragment type the permission results close. */
typealias BaseDialogFragment = androidx.fragment.app.DialogFragment
