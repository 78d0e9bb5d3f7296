package com.raltevo.simple

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.raltevo.simple.widget.WaveLineView
import com.universal.translator.R

/**
 * Shown while the voice screen listens: a wave that follows the voice, the recognized text (its first
 * line on top, the rest below) and a translate button. Translating hands the text to the listener
 * (DialogConfirmClickListener); however the dialog goes away, the listener is told (onDismiss), so the
 * screen stops listening.
 */
class VoiceListeningDialog : DialogFragment() {

    interface Listener {
        fun onTranslate(toTrans: String?)
        fun onDismiss()
    }

    var listener: Listener? = null

    /** The text recognized so far. */
    var text: String? = null

    var waveLine: WaveLineView? = null
    var tvTop: AppCompatTextView? = null
    var tvBottom: AppCompatTextView? = null

    fun show(manager: FragmentManager, listener: Listener) {
        // Showing after the state has been saved would throw, and showing while already added
        // would add the fragment twice. Both cases are ignored.
        if (manager.isStateSaved || isAdded) {
            return
        }
        this.listener = listener
        // Each show starts from empty text, not from the previous session's.
        text = ""
        show(manager, "VoiceListeningDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_voice_listening_layout, container, false)
        waveLine = view.findViewById(R.id.wave_voice_listening)
        tvTop = view.findViewById(R.id.tv_voice_listening_top)
        tvBottom = view.findViewById(R.id.tv_voice_listening_bottom)
        view.findViewById<View>(R.id.tv_voice_listening_translate)?.let {
            ViewClickUtils.onSingleClick(it, handler = DialogConfirmClickListener(this))
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The wave runs from start until dismissal, where onDismiss stops it.
        waveLine?.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        waveLine?.stop()
        // Runs however the dialog closes, so the screen is told of every dismissal, including one
        // that follows a translate.
        listener?.onDismiss()
    }
}
