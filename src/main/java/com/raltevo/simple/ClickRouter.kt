/*
 * Routes clicks from several activities, dialogs and a popup through a single View.OnClickListener
 * type. Each public constructor accepts one target type and pairs it with a fixed kind from 0 to
 * 13. The primary constructor is private, so kind and target type always agree and each cast in
 * onClick matches the stored object. onClick picks the branch for the kind and then closes the
 * target, notifies its listener or opens another screen. An instance only holds its target and
 * does nothing until it is clicked.
 */
package com.raltevo.simple

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.`fun`.report.sdk.AppUpgradeActivity
import com.raltevo.simple.login.StartLoginAction
import com.raltevo.simple.login.WxLoginActivity
import com.raltevo.simple.module.bind.BindAccountActivity
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.setting.AboutUsActivity
import com.universal.translator.R

/**
 * OnClickListener 的统一分派器，按 kind 分派到各页面与弹窗的点击处理。
 */
class ClickRouter private constructor(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    constructor(activity: AppUpgradeActivity): this(0, activity)
    constructor(dialog: ConfirmDialog2): this(1, dialog)
    constructor(dialog: DialogFragmentWithListener): this(2, dialog)
    constructor(dialog: BaseConfirmDialog): this(3, dialog)
    constructor(dialog: PermissionDialog): this(4, dialog)
    constructor(dialog: PrivacyDialog): this(5, dialog)
    constructor(dialog: LoadingDialog): this(6, dialog)
    constructor(activity: WxLoginActivity): this(7, activity)
    constructor(activity: BindAccountActivity): this(8, activity)
    constructor(activity: MultipleProductActivity): this(9, activity)
    constructor(activity: NewMultipleProductActivity): this(10, activity)
    constructor(activity: AboutUsActivity): this(11, activity)
    constructor(dialog: OptionDialog): this(12, dialog)
    constructor(dialog: VoiceTransPopupWindow): this(13, dialog)

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as AppUpgradeActivity).finish()
            1 -> (target as ConfirmDialog2).dismiss()
            2 -> {
                val dialog = target as DialogFragmentWithListener
                // The dialog is dismissed first, and then the same view is passed to the listener.
                // A null dialog or a null listener is skipped.
                dialog.dialog?.dismiss()
                dialog.listener?.onClick(v)
            }
            3 -> (target as BaseConfirmDialog).dismiss()
            // This branch only notifies the listener; the dialog is not dismissed here.
            4 -> (target as PermissionDialog).listener?.onConfirm()
            5 -> {
                val dialog = target as PrivacyDialog
                // The listener hears the rejection before the dialog closes.
                dialog.listener?.onReject()
                dialog.dismiss()
            }
            6 -> (target as LoadingDialog).dismiss()
            7 -> {
                val activity = target as WxLoginActivity
                val checkBox: TextView? = activity.binding?.checkBox
                // Flips the checkbox's selected state. If there is no binding or no checkbox, the
                // click does nothing.
                if (checkBox != null) {
                    val current: TextView? = activity.binding?.checkBox
                    checkBox.isSelected = !(current?.isSelected ?: false)
                }
            }
            8 -> {
                val activity = target as BindAccountActivity
                // VIP users get the bind dialog. Everyone else is sent to WxLoginActivity, and
                // this screen finishes.
                if (UserPrefs.instance.isVip()) {
                    AccountBindDialog(activity, StartLoginAction(activity)).show()
                } else {
                    activity.startActivity(Intent(activity, WxLoginActivity::class.java))
                    activity.finish()
                }
            }
            9 -> (target as MultipleProductActivity).onBuyVipClick()
            10 -> (target as NewMultipleProductActivity).startPay()
            11 -> {
                val activity = target as AboutUsActivity
                // Counts clicks. If the counter starts at 0, the sixth click makes it 6 and passes
                // the check. Later clicks keep passing, because nothing here resets the counter.
                activity.lastClickedIndex++
                if (activity.lastClickedIndex > 5) {
                    // Acts only when the stored expire time is -1. It then shows the toast, saves
                    // the current time under KEY_BACK_DOOR and closes the screen.
                    if (TimeSync.instance.getExpireTime() == -1L) {
                        toast(R.string.ts_already_vip)
                        TimeSync.instance.putLong("KEY_BACK_DOOR", System.currentTimeMillis())
                        activity.finish()
                    }
                }
            }
            12 -> {
                val dialog = target as OptionDialog
                dialog.dismiss()
                dialog.listener?.onOptionClick()
            }
            else -> {
                val popup = target as VoiceTransPopupWindow
                popup.dismiss()
                popup.listener?.onCopyClicked()
            }
        }
    }
}
