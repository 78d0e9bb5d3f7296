package com.raltevo.simple

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.universal.translator.R
import kotlin.math.abs

class ConfirmDialog : DialogFragment() {

    private var nameView: AppCompatTextView? = null
    private var descView: AppCompatTextView? = null

    private var listenerNotified = false
    var listener: PermissionDialogListener? = null

    /**
     * Does nothing if the manager has already saved its state or this dialog is already showing.
     * The listener is replaced only when the dialog is actually shown.
     */
    fun show2(manager: FragmentManager, listener: PermissionDialogListener?) {

        if (manager.isStateSaved) {
            return
        }
        val dialog = dialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        this.listener = listener
        super.show(manager, "PermissionDecDialog")
    }

    /**
     * Only takes effect after onCreateDialog has found the views. Calling it earlier leaves both
     * fields null, so nothing is set.
     */
    fun setTexts(@StringRes nameRes: Int, @StringRes descRes: Int) {
        nameView?.text = getText(nameRes)
        descView?.text = getText(descRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        if (dialog != null) {
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_permission_dec_layout)
            nameView = dialog.findViewById(R.id.dialog_permission_dec_tv_name)
            descView = dialog.findViewById(R.id.dialog_permission_dec_tv_dec)
            // These keys must match the ones written in newInstance. Arguments set the initial
            // texts, and setTexts can change them later.
            val arg = arguments
            if (arg != null) {
                nameView?.text = this.getText(arg.getInt("nameResId"))
                descView?.text = this.getText(arg.getInt("decResId"))
            }
            dialog.window?.setGravity(Gravity.CENTER)
            val params = dialog.window?.attributes // 获取窗体属性
            // 宽度全屏
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 高度全屏
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // 全屏并在整个屏幕内布局
            params?.flags = (WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            // The attributes are read, changed and then assigned back so that the full-screen size
            // and flags are applied to the window.
            dialog.window?.attributes = params
            // 设置进入和退出的动画
            dialog.window?.setWindowAnimations(R.style.TapPopupAnimation)
            dialog.window?.statusBarColor = Color.WHITE
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val decorView = window.decorView
                if (decorView != null) {
                    val insets = ViewCompat.getRootWindowInsets(decorView)
                    if (insets != null) {
                        val statusBarSize: Insets =
                            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
                        val statusBarHeight = abs(statusBarSize.bottom - statusBarSize.top)
                    }
                }
            }
        }
        // The listener is told only on the first onStart of this instance. Later starts, such as
        // returning to the foreground, do not call it again.
        if (!listenerNotified) {
            listener?.onDialogStart(this)
            listenerNotified = true
        }
    }

    /**
     * Told once, when the dialog first starts, so the screen can make its system permission
     * request while the dialog explains it. Its users implement it under three names; each hands
     * on to the next.
     */
    interface PermissionDialogListener {
        fun onDialogStart(dialog: ConfirmDialog) = onConfirm(dialog)
        fun onConfirm(dialog: ConfirmDialog) = onConfirmed(dialog)
        fun onConfirmed(dialog: ConfirmDialog) {}
    }

    fun show(manager: FragmentManager, listener: PermissionDialogListener?) = show2(manager, listener)

    fun showDialog(manager: FragmentManager, listener: PermissionDialogListener?) = show2(manager, listener)

    companion object {
        fun create(@StringRes nameResId: Int, @StringRes decResId: Int): ConfirmDialog = newInstance(nameResId, decResId)

        /**
         * The ids go into the arguments bundle so they survive the fragment being recreated.
         */
        fun newInstance(
            @StringRes nameResId: Int,
            @StringRes decResId: Int
        ): ConfirmDialog {
            val bundle = Bundle()
            bundle.putInt("nameResId", nameResId)
            bundle.putInt("decResId", decResId)
            return ConfirmDialog().also {
                it.arguments = bundle
            }
        }
    }
}

/** The permission-explaining dialog under the name the camera, voice and document screens use. */
typealias PermissionDialogBuilder = ConfirmDialog
