/*
 * Touch gate for the voice translation screen. When a non-VIP user first presses the view, it
 * opens a VIP purchase screen instead of letting the touch through.
 */
package com.raltevo.simple

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceTouchListener(private val fragment: VoiceTranslationFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val actionMasked = event?.actionMasked
        // Action 0 is MotionEvent.ACTION_DOWN, so only the initial press of a gesture opens a
        // screen. For VIP users, or any other action, this returns false and the view handles the
        // touch normally.
        if (!fragment.isVip() && actionMasked != null && actionMasked == 0) {
            val activity: Context? = fragment.activity
            if (activity != null) {
                // VipManager decides between the single-item and the multiple-product screen; both
                // receive the same fromSource value.
                if (VipManager.instance.showSingleItemVip()) {
                    val intent = Intent(activity, VipSingleItemActivity::class.java)
                    intent.putExtra("fromSource", "voice_translator")
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, NewMultipleProductActivity::class.java)
                    intent.putExtra("fromSource", "voice_translator")
                    activity.startActivity(intent)
                }
            }
            // Consuming the press stops the view from starting its own gesture for a non-VIP user,
            // even when the fragment has no activity.
            return true
        }
        return false
    }
}
