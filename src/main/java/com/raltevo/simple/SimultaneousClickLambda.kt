/*
 * Handles the start action for simultaneous translation. Users without VIP are sent to a purchase
 * screen. VIP users get the current language pair set on the voice manager, and recording starts
 * when the fragment is in mode 1.
 */
package com.raltevo.simple

import android.content.Intent
import android.view.View
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment
import com.raltevo.simple.module.vip.VipSingleItemActivity

internal class SimultaneousClickLambda(private val fragment: SimultaneousTranslationFragment) :
    ((View) -> Unit) {
    override fun invoke(it: View) {
        if (!com.raltevo.simple.UserPrefs.getInstance().isVip) {
            val ctx = fragment.getActivity()
            if (ctx != null) {
                // Which purchase screen opens depends on VipManager.isVipEnabled(), and both
                // screens receive fromSource "simultaneous_translator". If the fragment has no
                // activity, nothing opens, but the method still returns.
                if (VipManager.isVipEnabled()) {
                    val intent = Intent(ctx, VipSingleItemActivity::class.java)
                    intent.putExtra(
                        "fromSource",
                        "simultaneous_translator"
                    )
                    ctx.startActivity(intent)
                } else {
                    val intent = Intent(ctx, NewMultipleProductActivity::class.java)
                    intent.putExtra(
                        "fromSource",
                        "simultaneous_translator"
                    )
                    ctx.startActivity(intent)
                }
            }
            return
        }

        // sourceLanguage is asserted non-null, so a null source language throws here.
        val languages = arrayOf(
            fragment.sourceLanguage!!.language,
            fragment.targetLanguage.language
        )
        fragment.voiceManager.setLanguages(languages)

        // Recording starts only from mode 1, which then becomes 2. In any other mode, only the
        // languages and views are refreshed.
        if (fragment.mode == 1) {
            fragment.voiceManager.startRecording()
            fragment.mode = 2
        }

        System.currentTimeMillis()

        fragment.updateModeViews()
    }

}
