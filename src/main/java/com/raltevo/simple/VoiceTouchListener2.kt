/*
 * Gates a voice control behind VIP status. For a non-VIP user, a touch down opens a purchase
 * screen and consumes the event: VipSingleItemActivity when VipManager.useSingleItemPurchase() is
 * true, NewMultipleProductActivity otherwise, both with fromSource voice_translator. For VIP users
 * it returns false, so the view's own touch handling runs.
 */
package com.raltevo.simple

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.View

import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceTouchListener2(private val fragment: VoiceTranslationFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val action = event?.actionMasked
        if (!fragment.isVip()) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Without an attached activity the down is still consumed, but nothing opens.
                val context = fragment.activity ?: return true
                if (VipManager.useSingleItemPurchase()) {
                    val intent = Intent(context, VipSingleItemActivity::class.java).apply {
                        putExtra("fromSource", "voice_translator")
                    }
                    context.startActivity(intent)
                    return true
                }
                val intent = Intent(context, NewMultipleProductActivity::class.java).apply {
                    putExtra("fromSource", "voice_translator")
                }
                context.startActivity(intent)
                return true
            }
            return false
        }
        return false
    }
}
