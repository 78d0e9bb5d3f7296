/*
 * Handles clicks on the settings screen, with the action chosen by mode. Mode 0 flips the
 * auto-play switch and saves its state. Any other mode starts account binding, which shows a
 * confirm dialog, an account bind dialog or the WxLoginActivity screen.
 */
package com.raltevo.simple

import android.content.Intent
import android.view.View
import com.raltevo.simple.login.StartLoginAction
import com.raltevo.simple.login.WxLoginActivity
import com.raltevo.simple.module.setting.SettingActivity

class SettingClickListener(
    val settingActivity: SettingActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            //自动朗读
            0 -> {
                settingActivity.binding?.autoPlaySwitch?.let {
                    // Flips the switch's selection; when the binding or the switch is null, the
                    // let block is skipped.
                    it.isSelected = settingActivity.binding?.autoPlaySwitch?.isSelected == false
                }
                // Saves the state after the flip; a null binding or switch saves false, because
                // null == true is false.
                SettingsManager.getPreferenceEditor().putBoolean(
                    "key_is_auto_play",
                    settingActivity.binding?.autoPlaySwitch?.isSelected == true
                )
            }

            //账号绑定
            else -> {
                // A non-blank paymentThirdPlatformUserId leads to the confirm dialog; a null
                // userInfo or a null id counts as blank and goes to the else branch.
                if (
                    PayManager.getInstance().userInfo?.paymentThirdPlatformUserId.isNullOrBlank().not()
                ) {
                    val confirmDialog = BaseConfirmDialog(settingActivity)
                    confirmDialog.setListener(ConfirmListener(settingActivity))
                    confirmDialog.show()
                } else {
                    // flag is set before the VIP check, so it is true on both the bind-dialog path
                    // and the login-screen path.
                    settingActivity.flag = true
                    if (UserPrefs.getInstance().isVip()) {
                        val accountBindDialog = AccountBindDialog(
                            settingActivity,
                            StartLoginAction(settingActivity)
                        )
                        accountBindDialog.show()
                    } else {
                        //去绑定
                        val intent = Intent(settingActivity, WxLoginActivity::class.java)
                        settingActivity.startActivity(intent)
                    }
                }
            }

        }

    }
}
