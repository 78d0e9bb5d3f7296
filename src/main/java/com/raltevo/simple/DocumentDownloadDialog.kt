/*
 * Shows a full-width progress dialog whose text and Lottie animation follow a percentage, and
 * which keys and outside taps cannot dismiss. The two views are looked up in onCreateDialog, so
 * updateProgress has no effect until the dialog is created.
 */
package com.raltevo.simple

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.raltevo.simple.widget.FontTextview
import com.universal.translator.R

class DocumentDownloadDialog : DialogFragment(), DialogInterface.OnKeyListener {
    var lottieView: LottieAnimationView? = null
    var tvProcess:FontTextview? = null

    fun updateProgress(progress:Int){
        tvProcess?.text = progress.toString()
        // Dividing by 100.0 keeps the fraction: 45 sets the animation to 0.45, while integer
        // division would give 0 for anything below 100.
        lottieView?.progress = (progress / 100.0).toFloat()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.LoadingDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.apply {
            setContentView(R.layout.document_download_dialog_layout)
            setOnKeyListener(this@DocumentDownloadDialog)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.6f)
            window?.setGravity(Gravity.CENTER)
            // 40dp of side padding on the decor view keeps the full-width dialog off the screen
            // edges.
            val padding = ScreenUtils.dpToPx(40f).toInt()
            window?.decorView?.setPadding(padding,0,padding,0)
            window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }?.also { window?.attributes = it }
            tvProcess = dialog?.findViewById(R.id.documentDialogTvProcess)
            lottieView = dialog?.findViewById(R.id.documentDialogLottie)
        }
        return dialog
    }

    /**
     * Returning true consumes every key, including Back, so the dialog stays until dismissed from
     * code.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

}
