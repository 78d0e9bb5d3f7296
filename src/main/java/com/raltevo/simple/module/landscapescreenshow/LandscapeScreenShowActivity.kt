/*
 * Shows one translated text full screen and can read it aloud. start packs the text and language
 * code into intent extras. initData shows the text, and a tap on animationView starts TtsManager
 * synthesis with a ScreenShowTtsCallback that holds this activity. setLoadingAnimation and
 * setAnimationVisible switch the two animations on and off, mainly through alpha. onPause cancels
 * synthesis and stops the AudioPlayer.
 */
package com.raltevo.simple.module.landscapescreenshow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import com.raltevo.simple.AudioPlayer
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.LandscapeBinding
import com.raltevo.simple.ScreenShowTtsCallback
import com.raltevo.simple.TtsManager
import com.raltevo.simple.WindowInsetsApplier
import com.raltevo.simple.setOnSingleClickListener
import com.universal.translator.R

class LandscapeScreenShowActivity :
    BaseBindingActivity<LandscapeBinding>(R.layout.activity_full_screen_show) {

    companion object {
        fun start(context: Context?, mText: String?, lanCode: String) {
            // A null context starts nothing and reports nothing.
            if (context != null) {
                val intent = Intent(context, LandscapeScreenShowActivity::class.java).apply {
                    putExtra("TranslatorContent", mText)
                    putExtra("LanguageCode", lanCode)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        binding?.rootLayout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsApplier(it, 1))
        }
        binding?.backButton?.setOnSingleClickListener { finish() }
        val mText = intent?.getStringExtra("TranslatorContent")
        binding?.contentText?.text = mText

        val lanCode = intent?.getStringExtra("LanguageCode")
        binding?.animationView?.setOnSingleClickListener {
            // Both extras must be non-empty; TextUtils.isEmpty is true for null, so lanCode!!
            // cannot throw here.
            if (!TextUtils.isEmpty(lanCode) && !TextUtils.isEmpty(mText)) {
                TtsManager.startSynthesis(
                    this@LandscapeScreenShowActivity,
                    lanCode!!,
                    mText,
                    ScreenShowTtsCallback(this@LandscapeScreenShowActivity)
                )
            }
        }
    }

    fun setLoadingAnimation(loading: Boolean) {
        binding?.loadingAnimation?.apply {
            if (loading) {
                // Rewinds to the start so each loading run plays from the beginning.
                setProgress(0f)
                alpha = 1f
                playAnimation()
            } else {
                pauseAnimation()
                // Hidden through alpha rather than visibility, so the view keeps its place in the
                // layout.
                cancelAnimation()
                alpha = 0f
            }
        }

    }


    /**
     * 设置播放动画
     */
    fun setAnimationVisible(start: Boolean) {
        // Stopping only pauses and fades the view; the visibility set to VISIBLE on start is left
        // unchanged.
        binding?.animationView?.apply {
            if (start) {
                visibility = View.VISIBLE
                alpha = 1f
                playAnimation()
            } else {
                alpha = 0f
                pauseAnimation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops speech in progress and any audio playback.
        TtsManager.cancel()
        AudioPlayer.getInstance().stop()
    }

}
