/*
 * Handles a click for VoiceTranslationFragment. When the fragment's isVip check passes, it starts
 * listening anchored to clBottom. It then creates the listening dialog only if the fragment has
 * none and shows it with the fragment's listener. Otherwise it opens VipSingleItemActivity when
 * VipManager reports a VIP user, or NewMultipleProductActivity when it does not, and tags either
 * with fromSource voice_translator. Nothing opens if the fragment has no activity.
 */
package com.raltevo.simple.module.voice

import android.os.Bundle
import android.view.View
import com.raltevo.simple.VipManager
import com.raltevo.simple.VoiceListeningDialog
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity

class SourceLangClickHandler(
    private val fragment: VoiceTranslationFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (fragment.isVip()) {
            fragment.startListening(fragment.binding?.clBottom)
            if (fragment.voiceDialog == null) {
                fragment.voiceDialog = VoiceListeningDialog().apply {
                    arguments = Bundle()
                }
            }
            fragment.voiceDialog?.show(fragment.childFragmentManager, fragment.voiceDialogListener)
        } else {
            fragment.activity?.let { ctx ->
                if (VipManager.isVipUser()) {
                    ctx.startActivity(android.content.Intent(ctx, VipSingleItemActivity::class.java).apply {
                        putExtra("fromSource", "voice_translator")
                    })
                } else {
                    ctx.startActivity(android.content.Intent(ctx, NewMultipleProductActivity::class.java).apply {
                        putExtra("fromSource", "voice_translator")
                    })
                }
            }
        }
    }
}
