package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.universal.translator.R

/**
 * Tells the user a permission is missing (dialog_permission_custom_layout): a title, a text, and
 * cancel and confirm (which the screens use to open the app's settings). Title and text may be
 * set before or after show().
 */
class PermissionDialog(context: Context) : ThemedDialog(context) {
    /** The answer of the user; the screens implement it under three names. */
    interface Listener {
        fun onConfirm()
        fun onCancel()

        /** The cancel button's action as the click dispatcher calls it. */
        fun onGranted() = onCancel()
    }

    /**
     * Another name of Listener; implementing it is implementing Listener.
     */
    interface PermissionDialogListener : Listener

    interface Callback : Listener

    /**
     * The JvmName keeps this setter's JVM name off setListener(Listener?), which would otherwise
     * clash with it.
     */
    var listener: Listener?
        @JvmName("listenerValue") get() = answerListener
        @JvmName("listenerValue") set(value) { answerListener = value }

    private var answerListener: Listener? = null
    private var binding: DialogPermissionCustomLayoutBinding? = null
    private var titleText: CharSequence? = null
    private var contentText: CharSequence? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setCallback(callback: Listener?) = setListener(callback)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither back nor a touch outside closes it, so the user must pick a button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val b = DataBindingUtil.inflate<DialogPermissionCustomLayoutBinding>(
            layoutInflater, R.layout.dialog_permission_custom_layout, null, false
        )
        binding = b
        setContentView(b.root)
        b.tvConfirm.setOnClickListener(ClickRouter(this))
        b.tvCancel.setOnClickListener(DispatchClickListener(this))
        // onCreate runs on the first show, so a title or text set before show() appears here.
        showTexts()
    }

    /**
     * Before onCreate the binding is null and only the fields keep the texts.
     */
    private fun showTexts() {
        binding?.tvTitle?.text = titleText
        binding?.tvContent?.text = contentText
    }

    /**
     * Sends the title to tvTitle and does not call super, so the window's own title stays unset.
     */
    override fun setTitle(title: CharSequence?) {
        titleText = title
        showTexts()
    }

    fun setTitleText(title: CharSequence?) = setTitle(title)

    fun setMessage(message: CharSequence?) {
        contentText = message
        showTexts()
    }

    fun setContent(message: CharSequence?) = setMessage(message)

    fun setContentText(message: CharSequence?) = setMessage(message)
}
