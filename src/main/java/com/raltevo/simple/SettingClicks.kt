package com.raltevo.simple

import android.content.Intent
import android.view.View
import com.raltevo.simple.login.WxLoginActivity
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.notice.NoticeCenterActivity
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.raltevo.simple.widget.BubbleSeekBar
import com.universal.translator.R

/** The speech-speed bar: a speed the user picks is stored under key_play_speed. */
class SpeedSeekListener : BubbleSeekBar.OnProgressChangedListener {
    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Float, fromUser: Boolean) {
        // Progress set from code is not stored; only a change the user makes is written.
        if (fromUser) SettingsManager2.getInstance().put("key_play_speed", progress)
    }
}

/**
 * Mode 0, the VIP card: opens the purchase page (a VIP the single-item page, like the home
 * screen's entry). Mode 1 flips personalized recommendation and stores it.
 */
class SettingDialogClick(private val activity: SettingActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any mode other than 0 acts as the recommendation toggle.
        if (mode == 0) {
            val screen = if (VipManager.isVip()) VipSingleItemActivity::class.java else NewMultipleProductActivity::class.java
            activity.startActivity(Intent(activity, screen).putExtra("fromSource", "setting"))
        } else {
            // Without a binding the tap does nothing, and the stored value stays as it was.
            val toggle = activity.binding?.recommendToggle ?: return
            toggle.isSelected = !toggle.isSelected
            // The stored value is the toggle's new state, read after the flip.
            AppConfigSp.getInstance().putBoolean("key_personalized_recommend", toggle.isSelected)
        }
    }
}

/** The account card: signs in / binds the account. */
class SettingAccountClick(private val activity: SettingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        WxLoginActivity.launch(activity)
    }
}

/** The "about us" row. */
class SettingAboutClick(private val activity: SettingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        ActivityLauncher.start(activity, AboutUsActivity::class.java)
    }
}

/** The notice bell: opens the notice center. */
class SettingNoticeClick(private val activity: SettingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        NoticeCenterActivity.start(activity)
    }
}

/** The share button: shares the app's name through the system chooser. */
class SettingShareClick(private val activity: SettingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name))
        // A null title leaves the chooser's title to the system.
        activity.startActivity(Intent.createChooser(send, null))
    }
}
