/*
 * Builds the settings screen. initData sets up the playback speed seek bar from the stored
 * key_play_speed, sets the toggle states from two preference stores and loads the themed
 * backgrounds. It also wires each control to a click handler object that is given this activity.
 * Three coroutines keep the screen current: one pushes key_play_speed changes into the seek bar,
 * and two collect UserPrefs flows into the companion extensions refreshUserProfile and
 * refreshVipState. Those extensions read UserPrefs and AccountManager directly, not only the
 * values passed in.
 */
package com.raltevo.simple.module.setting

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.raltevo.simple.AccountManager
import com.raltevo.simple.ActivitySettingBinding
import com.raltevo.simple.ApiClient
import com.raltevo.simple.AppBaseActivity
import com.raltevo.simple.AppConfigSp
import com.raltevo.simple.ContactUsInfoNetAdapter
import com.raltevo.simple.ContactUsService
import com.raltevo.simple.DateFormatter
import com.raltevo.simple.LoadType
import com.raltevo.simple.LoadingDialog2
import com.raltevo.simple.SettingAboutClick
import com.raltevo.simple.SettingAccountClick
import com.raltevo.simple.SettingBackClick
import com.raltevo.simple.SettingClickListener
import com.raltevo.simple.SettingDialogClick
import com.raltevo.simple.SettingNoticeClick
import com.raltevo.simple.SettingShareClick
import com.raltevo.simple.SettingsManager2
import com.raltevo.simple.SpeedSeekListener
import com.raltevo.simple.ThemeImageLoader
import com.raltevo.simple.TypedDispatchListener
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.launchRepeatOnLifecycle
import com.raltevo.simple.px
import com.raltevo.simple.viewClick
import com.universal.translator.R
import kotlinx.coroutines.launch

class SettingActivity : AppBaseActivity<ActivitySettingBinding>(R.layout.activity_setting) {

    var cachedTitle: String? = null
    var flag = false
    var cachedUrl: String? = null
    val helper = ContactUsInfoNetAdapter()
    val loadingDialog by lazy { LoadingDialog2(this) }
    val loadStateLiveData = MutableLiveData<LoadType>()

    // 网络服务，懒加载
    val userServiceLazy: Lazy<ContactUsService> = lazy {
        ApiClient.getInstance()
            .getRetrofit()
            .create(ContactUsService::class.java)
    }

    override fun initData(bundle: Bundle?) {
        binding?.root?.let { ViewCompat.setOnApplyWindowInsetsListener(it, TypedDispatchListener(it as ConstraintLayout, this)) }
        // A missing key yields 1.0, so a first launch shows normal speed.
        val playSpeed = SettingsManager2.getInstance().getPreferences().getFloat("key_play_speed", 1.0f)
        val speedSeekBar = binding?.speedSeekBar
        // The bar spans 0.5 to 2.0 in 6 sections; the stored speed is applied as the progress
        // before build().
        speedSeekBar?.getConfigBuilder()?.apply {
            min(0.5F)
            progress(0.5F)
            max(2.0F)
            progress(playSpeed)
            showSectionText(true)
            sectionTextSize(4.px)
            trackSize(12.px)
            thumbRadius(12.px)
            showThumbText(true)
            textColor(ContextCompat.getColor(this@SettingActivity, R.color.color_E9EAEC))
            val colorCompat = ContextCompat.getColor(this@SettingActivity, R.color.color_2782FF)
            trackColor(colorCompat)
            secondTrackColor(colorCompat)
            thumbColor(colorCompat)
            sectionTextColor(colorCompat)
            thumbTextColor(ContextCompat.getColor(this@SettingActivity, R.color.color_white))
            sectionCount(6)
            showSectionMark(true)
            autoAdjustSectionMark(true)
            build()
            // lifecycleScope cancels this collector when the activity is destroyed; until then
            // every emitted key_play_speed value moves the bar, with 1.0 as the flow's default.
            lifecycleScope.launch {
                //语速修改更新 UI
                val settingsManager2 = SettingsManager2.getInstance()
                settingsManager2.flow(
                    "key_play_speed",
                    1.0f,
                    Float::class.java
                ).collect {
                    speedSeekBar.setProgress(it)
                }
            }
        }
        // Auto-play defaults to off and personalized recommendation to on when their keys are
        // absent.
        binding?.autoPlayToggle?.isSelected = SettingsManager2.getInstance().getPreferences().getBoolean("key_is_auto_play", false)
        binding?.recommendToggle?.isSelected = AppConfigSp.getInstance().getPreferences().getBoolean("key_personalized_recommend", true)
        ThemeImageLoader.loadThemedImage(binding?.backgroundTop, R.drawable.bg_hello_set_bg)
        ThemeImageLoader.loadThemedImage(binding?.backgroundArc, R.drawable.bg_hello_set_arc)
        binding?.recommendToggle?.isSelected =
            AppConfigSp.getInstance().getPreferences().getBoolean("key_personalized_recommend", true)
        // The integer passed to SettingClickListener and SettingDialogClick selects which action
        // the shared handler class runs for that view.
        binding?.autoPlayToggle?.setOnClickListener(SettingClickListener(this, 0))
        binding?.recommendToggle?.setOnClickListener(SettingDialogClick(this, 1))
        binding?.backButton?.viewClick(clickBlock = SettingBackClick(this))
        binding?.vipContainer?.setOnClickListener(SettingDialogClick(this, 0))
        binding?.feedbackItem?.setOnClickListener(SettingClickListener(this, 1))
        binding?.accountItem?.viewClick(clickBlock = SettingAccountClick(this))
        binding?.aboutItem?.viewClick(clickBlock = SettingAboutClick(this))
        binding?.noticeBell?.viewClick(clickBlock = SettingNoticeClick(this))
        binding?.speedSeekBar?.setOnProgressChangedListener(SpeedSeekListener())
        binding?.shareButton?.viewClick(clickBlock = SettingShareClick(this))
        lifecycleScope.launchRepeatOnLifecycle(this, Lifecycle.State.RESUMED) {
            // The argument is only whether the emitted user info is non-null, so a signed-in
            // profile produces true.
            UserPrefs.getInstance().userInfoFlow.collect { refreshUserProfile(it != null) }
        }
        lifecycleScope.launchRepeatOnLifecycle(this, Lifecycle.State.RESUMED) {
            UserPrefs.getInstance().vipStateFlow.collect { refreshVipState(it, false) }
        }
    }

    companion object {
        @JvmStatic
        fun SettingActivity.refreshUserProfile(isVip: Boolean) {
            val userInfo = UserPrefs.getInstance().userInfo
            binding?.avatar?.let {
                // A null headerImgUrl loads the default person icon instead; the same icon is used
                // while loading and on error.
                Glide.with(it.context)
                    .asDrawable()
                    .load(userInfo?.headerImgUrl ?: R.drawable.icon_ts_person)
                    .error(R.drawable.icon_ts_person as Any)
                    .placeholder(R.drawable.icon_ts_person)
                    .into(it)
            }

            // For a blank nickname the label depends on the payment third-platform id: blank or
            // null shows the visitor string, otherwise the no-nickname string.
            if (userInfo != null) {
                binding?.nicknameText?.text =
                    if (userInfo.nickname.isBlank()) {
                        val paymentThirdPlatformUserId =
                            AccountManager.getInstance().userInfo?.paymentThirdPlatformUserId
                        getText(
                            if (paymentThirdPlatformUserId.isNullOrBlank()) R.string.ts_visitor else R.string.ts_no_nickname_str
                        )
                    } else {
                        userInfo.nickname
                    }
                // The personal info entry shows only while that payment id is blank or null; with
                // no user info at all it is always shown.
                binding?.tvPersonInfo?.isVisible =
                    AccountManager.getInstance().userInfo?.paymentThirdPlatformUserId.isNullOrBlank()
            } else {
                binding?.tvPersonInfo?.isVisible = true
            }
        }

        @JvmStatic
        fun SettingActivity.refreshVipState(isVip: Boolean, isTokenNull: Boolean) {
            // The login prompt follows the isVip argument directly, while the VIP card texts below
            // follow UserPrefs.isVip.
            binding?.loginPrompt?.isVisible = isVip
            if (isVip) {
                binding?.vipContainer?.isVisible = true
                if (
                    isTokenNull &&
                    AccountManager.getInstance().getUserInfo()
                        ?.paymentThirdPlatformUserId.isNullOrBlank()
                ) {
                }
            } else {
                // vipContainer ends up visible whichever branch runs.
                binding?.vipContainer?.isVisible = true
            }
            if (UserPrefs.getInstance().isVip) {
                val vipFinishAt = UserPrefs.getInstance().vipFinishAt
                // vipFinishAt of -1 means a permanent VIP with no end date shown. A positive value
                // shows the senior title plus the end date formatted as yyyy-MM-dd. Zero or any
                // other negative value leaves the title and date text as they were.
                when {
                    vipFinishAt == -1L -> {
                        binding?.vipTitleText?.text = getString(R.string.hello_setting_vip_forever)
                        binding?.vipTimeText?.isVisible = false
                    }
                    vipFinishAt > 0L -> {
                        binding?.vipTitleText?.text = getString(R.string.hello_setting_vip_senior)
                        binding?.vipTimeText?.isVisible = true
                        binding?.vipTimeText?.text = getString(
                            R.string.ts_vip_finish_time_info,
                            DateFormatter.format(
                                vipFinishAt,
                                "yyyy-MM-dd"
                            )
                        )
                    }
                }
                binding?.vipActionText?.text = getString(R.string.hello_setting_vip_look_now)
            } else {
                binding?.vipActionText?.text = getString(R.string.ts_lock_vip_info_str)
                binding?.vipTitleText?.text = getString(R.string.ts_lock_vip_title_str)
                binding?.vipTimeText?.isVisible = false
            }
        }
    }

}
