package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import com.universal.translator.R

/** Modal "loading" dialog (loading_dialog_layout) shown while a request runs. */
open class LoadingDialog(context: Context) : ThemedDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog_layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}

typealias LoadingDialog2 = LoadingDialog
typealias LoadingDialog3 = LoadingDialog
