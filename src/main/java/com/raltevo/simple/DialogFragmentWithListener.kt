/*
 * Shows title in the message view of dialog_logout_layout. The cancel view gets a
 * DispatchClickListener and the confirm view a ClickRouter, each built on this fragment.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.universal.translator.R

/** A question (dialog_logout_layout) whose confirm button runs the given listener. */
class DialogFragmentWithListener : DialogFragment() {
    /**
     * Read only in onCreateView, so set it before the view is created; later changes must go
     * through titleView.
     */
    var title: String? = null
    var titleView: AppCompatTextView? = null
    var listener: View.OnClickListener? = null

    fun setOnConfirmListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the no-title style and the custom theme
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_logout_layout, container, false)
        titleView = root.findViewById<AppCompatTextView>(R.id.tv_content)?.also { it.text = title }
        root.findViewById<View>(R.id.tv_cancel)?.setOnClickListener(DispatchClickListener(this))
        root.findViewById<View>(R.id.tv_confirm)?.setOnClickListener(ClickRouter(this))
        return root
    }
}
