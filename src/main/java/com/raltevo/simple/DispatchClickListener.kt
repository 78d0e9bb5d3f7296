/*
 * Routes clicks for fourteen different dialogs, activities and a popup through one
 * View.OnClickListener. Each public constructor pairs its target with a fixed numeric id, and
 * onClick switches on that id and casts the target back to the matching type. Only these
 * constructors can reach the private one, so an id always arrives with a target of its own type.
 * Depending on the target, a click dismisses it, notifies its listener, finishes the activity, or
 * toggles views and stores the result.
 */
package com.raltevo.simple

import android.view.View

import com.tools.pay.R
import com.tools.pay.ui.SubInfoActivity
import com.raltevo.simple.module.bind.BindAccountActivity
import com.raltevo.simple.module.document.DocTransResultActivity
import com.raltevo.simple.module.document.DocumentTranslationHistoryActivity
import com.raltevo.simple.module.setting.ExperiencePlanActivity
import com.raltevo.simple.module.setting.LogoutActivity
import com.raltevo.simple.module.setting.WebClientActivity

/**
 * 按构造时传入的对象类型分发点击事件
 */
class DispatchClickListener private constructor(private val clickId: Int, private val target: Any) : View.OnClickListener {

    /**
     * Ids run from 0 to 13. A new target type needs a fresh id and a matching branch in onClick;
     * an id with no branch falls through the when and does nothing.
     */
    constructor(target: AlertDialogBuilder) : this(0, target)
    constructor(target: SubInfoActivity) : this(1, target)
    constructor(target: ConfirmDialog2) : this(2, target)
    constructor(target: DialogFragmentWithListener) : this(3, target)
    constructor(target: BaseConfirmDialog) : this(4, target)
    constructor(target: PermissionDialog) : this(5, target)
    constructor(target: PrivacyDialog) : this(6, target)
    constructor(target: BindAccountActivity) : this(7, target)
    constructor(target: DocTransResultActivity) : this(8, target)
    constructor(target: DocumentTranslationHistoryActivity) : this(9, target)
    constructor(target: ExperiencePlanActivity) : this(10, target)
    constructor(target: LogoutActivity) : this(11, target)
    constructor(target: WebClientActivity) : this(12, target)
    constructor(target: VoiceTransPopupWindow) : this(13, target)

    override fun onClick(v: View?) {
        when (clickId) {
            0 -> {
                val self = target as AlertDialogBuilder
                self.dismiss()
            }
            1 -> {
                val self = target as SubInfoActivity
                // Shows a dialog with the cancel-subscription description, whose positive button
                // is handled by a SubInfoClickListener built from this activity and 1.
                AlertDialogBuilder(self).also {
                    it.setDescription(self.getString(R.string.pay_sdk_cancel_sub_desc))
                    it.setPositiveButton(self.getString(R.string.ok), SubInfoClickListener(self, 1))
                }.show()
            }
            2 -> {
                (target as ConfirmDialog2).apply {
                    // Unlike branch 4, the dialog is dismissed before the confirm listener runs,
                    // and only if a listener is set.
                    dismiss()
                    listener?.onConfirm()
                }
            }
            3 -> {
                (target as DialogFragmentWithListener).dialog?.dismiss()
            }
            4 -> {
                (target as BaseConfirmDialog).apply {
                    // The callback runs while the dialog is still showing, and dismissal follows
                    // it.
                    callback?.invoke()
                    dismiss()
                }
            }
            // Only the listener is notified here; this branch does not dismiss the dialog.
            5 -> {
                (target as PermissionDialog).listener?.onGranted()
            }
            6 -> {
                (target as PrivacyDialog).apply {
                    listener?.onAgree()
                    dismiss()
                }
            }
            7 -> {
                // The bare cast smart-casts target, so finish() can be called on it without
                // another cast.
                target as BindAccountActivity
                target.finish()
            }
            8 -> {
                target as DocTransResultActivity
                target.finish()
            }
            9 -> {
                target as DocumentTranslationHistoryActivity
                target.finish()
            }
            10 -> {
                (target as ExperiencePlanActivity).binding?.also { activityBinding ->
                    activityBinding.switchView?.also {
                        // Flips the switch's selected state; nothing changes when binding or
                        // switchView is null.
                        it.isSelected = !it.isSelected
                    }
                }

                // The state is read back after the toggle, so the new value is stored; a missing
                // view stores false.
                val isSelected = target.binding?.switchView?.isSelected ?: false
                SettingsManager2.getInstance().putBoolean("key_experience_plan", isSelected)
            }
            11 -> {
                (target as LogoutActivity).binding?.also { activityBinding ->
                    activityBinding.selectView?.also { selectView ->
                        selectView.isSelected = !selectView.isSelected
                    }
                    // The action view is enabled only while the select view is selected, so a
                    // first click enables it and a second click disables it again.
                    activityBinding.actionView?.also { actionView ->
                        actionView.isEnabled = activityBinding.selectView?.isSelected ?: false
                    }
                }
            }
            12 -> {
                target as WebClientActivity
                target.finish()
            }

            13 -> {
                (target as VoiceTransPopupWindow).apply {
                    // Dismisses first and then reports the delete, if a listener is set.
                    dismiss()
                    listener?.onDeleteClicked()
                }
            }
        }
    }

}
