package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.universal.translator.R

/** Modal "loading" dialog (loading_dialog_layout) shown while a request runs. */
open class LoadingDialog(context: Context) : ThemedDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog_layout)
        // Not cancelable by Back or by a tap outside, so only dismiss() closes it, whether called
        // by the caller or by the notice's button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The notice this dialog can show in place of the loading view (dialog_warn_layout): a text and
     * a button that closes it. Read after show(); the first read puts the notice in place.
     */
    val dialogBinding: DialogWarnLayoutBinding? by lazy {
        DataBindingUtil.bind<DialogWarnLayoutBinding>(layoutInflater.inflate(R.layout.dialog_warn_layout, null))?.also {
            // Replaces the loading view: once read, the dialog shows only the notice.
            setContentView(it.root)
            it.tvWarnBtnText.setOnClickListener { dismiss() }
        }
    }
}

/**
 * Other names for LoadingDialog itself, not subclasses.
 */
typealias LoadingDialog2 = LoadingDialog
typealias LoadingDialog3 = LoadingDialog
