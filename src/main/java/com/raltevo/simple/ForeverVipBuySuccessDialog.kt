/*
 * Shows a cancelable, centered success dialog whose text includes the end date from UserPrefs,
 * formatted as yyyy-MM-dd, and whose button runs the caller's listener and then dismisses. A
 * second text view opens the notification settings when notifications are off. onResume hides that
 * view once notifications are on and, if the user had tapped it, reports a success event and
 * clears the flag. Callers create it with newInstance and show it with showDialog, which stores
 * the listener before showing.
 */
package com.raltevo.simple

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.universal.translator.R

class ForeverVipBuySuccessDialog : DialogFragment() {

    private var goOpenedText: AppCompatTextView? = null
    /**
     * Set by tapping the settings prompt, so onResume reports the success event only once per tap,
     * after the user comes back with notifications enabled.
     */
    private var pushRequested: Boolean = false

    companion object {

        @JvmStatic
        fun newInstance(): ForeverVipBuySuccessDialog {
            val args = Bundle()
            val fragment = ForeverVipBuySuccessDialog()
            fragment.arguments = args
            return fragment
        }
    }

    var successListener: (() -> Unit)? = null

    fun showDialog(
        fragmentManager: FragmentManager,
        successListener: () -> Unit,
    ) {
        // Showing after state is saved would make the fragment commit throw, so the call is
        // dropped, and the listener is not stored in that case.
        if (fragmentManager.isStateSaved) {
            return
        }
        // Keeps the same instance from being shown twice while it is already on screen.
        if (dialog?.isShowing == true) {
            return
        }
        this.successListener = successListener
        show(fragmentManager, "ForeverVipBuySuccessDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(R.layout.dialog_auto_vip_buy_sunccess_layout)
            val cancelBtn =
                findViewById<AppCompatTextView>(R.id.hello_auto_vip_buy_success_bt)!!
            // The listener runs before dismissal; dismissAllowingStateLoss lets the tap close the
            // dialog even if state was already saved.
            ViewClickUtils.setClickListener(cancelBtn) {
                if (successListener != null) {
                    successListener?.invoke()
                }
                dismissAllowingStateLoss()
            }
            val title =
                findViewById<AppCompatTextView>(R.id.hello_auto_vip_buy_success_tv_info)!!
            title.text = AppContextHolder.getString(
                R.string.hello_auto_vip_buy_success_info,
                DateFormatter.format(UserPrefs.getInstance().vipFinishAt, "yyyy-MM-dd")
            )

            goOpenedText = findViewById(R.id.hello_auto_vip_buy_success_tv_go_opened)
            goOpenedText?.let {
                ViewClickUtils.setClickListener(it) {
                    pushRequested = true
                    EventReporter.reportEvent(AppContextHolder.appContext, "push_access_request_click", null)
                    // The click event is reported either way, but the settings screen is opened
                    // only while notifications are off.
                    if (!UtilNotice.isNotificationEnabled(AppContextHolder.appContext)) {
                        UtilNotice.gotoSetting(requireActivity(), 0)
                    }
                }
            }
            window?.setDimAmount(0.6f)
            window?.setGravity(Gravity.CENTER)
            window?.statusBarColor = 0
            // The 100dp bottom padding lifts the centered content; width -1 and height -2 are
            // MATCH_PARENT and WRAP_CONTENT.
            window?.decorView?.setPadding(0, 0, 0, ScreenUtils.dpToPx(100f))
            val params = window?.attributes
            params?.width = -1
            params?.height = -2
            window?.attributes = params
            window?.setWindowAnimations(R.style.show_bottom_in_out)
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            val granted = NotificationManagerCompat.from(it).areNotificationsEnabled()
            // This runs on every resume, so the prompt disappears as soon as the user returns from
            // settings with notifications enabled.
            goOpenedText?.visibility =
                if (granted) View.GONE else View.VISIBLE
            if (pushRequested && granted) {
                EventReporter.reportEvent(AppContextHolder.appContext, "push_access_request_success", null)
                pushRequested = false
            }
        }
    }
}
