/*
 * A centred, wrap-content loading dialog that loops a Lottie animation. show starts the animation
 * only after its guards pass, and onDestroy stops it. Whether the dialog can be cancelled comes
 * from the "isCancelable" argument. Back presses can be intercepted through backKeyListener.
 */
package com.raltevo.simple

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.universal.translator.R

class LoadingDialogFragment : DialogFragment(R.layout.loading_dialog_layout), DialogInterface.OnKeyListener {

    private var loadingAnimation: LottieAnimationView? = null
    /**
     * When set, this listener decides the first back press: returning true consumes it, and
     * returning false lets the dialog's default handling run.
     */
    var backKeyListener: DialogDismissListener? = null
    /**
     * When true, the dim flag is cleared, so setting this removes the 0.2 dim instead of adding
     * it. It must be set before the dialog is created to take effect.
     */
    private var dimBackground = false

    fun setAlphaDimBackground(dimBackground: Boolean) {
        this.dimBackground = dimBackground
    }

    /**
     * Starting always rewinds to frame 0 and loops forever. Stopping both cancels the Lottie
     * playback and clears any view animation.
     */
    private fun setAnimating(isAnimating: Boolean) {
        if (isAnimating) {
            loadingAnimation?.progress = 0f
            loadingAnimation?.repeatCount = LottieDrawable.INFINITE

            loadingAnimation?.playAnimation()
        } else {
            loadingAnimation?.cancelAnimation()
            loadingAnimation?.clearAnimation()
        }
    }

    interface DialogDismissListener {
        /**
         * 拦截返回键
         *
         * @return true 拦截; false 不拦截
         */
        fun onBackKey(): Boolean
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before onCreateDialog builds the dialog, for the
        // theme to apply.
        setStyle(DEFAULT_STYLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(this)
        // Defaults to cancelable when there are no arguments or the key is absent.
        isCancelable = arguments?.getBoolean("isCancelable", true) ?:  true
        // Touches outside never dismiss the dialog, even when it is cancelable.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setDimAmount(0.2f)
        if (dimBackground) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.window?.setGravity(Gravity.CENTER)
        val attributes = dialog.window?.attributes
        attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = attributes

        val dialogContent: FrameLayout? = dialog.findViewById(R.id.upload_loading_root)
        // The animation view is only found here, so setAnimating does nothing until the dialog
        // exists.
        loadingAnimation = dialog.findViewById(R.id.upload_lottie_animate)
        return dialog
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the looping animation so it does not keep running after the fragment is destroyed.
        setAnimating(false)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Checking repeatCount 0 means holding the back key calls the listener once, not for every
        // repeat event.
        if (backKeyListener != null && keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            // 监听返回键
            return backKeyListener!!.onBackKey()
        }
        return false
    }
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // 在Fragment的状态被保存后，这里会提示错误
        // java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
        // 下面的方法可以避免此错误
        if (fragmentManager.isStateSaved) {
            return
        }
        val dialog = dialog
        // An already visible dialog is not shown again, and its animation is not restarted.
        if (dialog != null && dialog.isShowing) {
            return
        }
        super.show(fragmentManager, tag)
        setAnimating(true)
    }

    companion object {
        /**
         * 0 is the normal dialog style, combined with the custom theme in onCreate.
         */
        const val DEFAULT_STYLE: Int = 0
    }

    /** Set by the text screen before each show. */
    var isDismissed = false
}
