package com.raltevo.simple.module.voice

import android.os.Bundle
import android.view.View
import com.raltevo.simple.VipManager
import com.raltevo.simple.VoiceListeningDialog
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity

/**
 * Handles a click for VoiceTranslationFragment in the same way as SourceLangClickHandler, but
 * starts listening anchored to clContent. Without VIP access, the fragment's activity opens
 * VipSingleItemActivity or NewMultipleProductActivity, depending on VipManager, tagged with
 * fromSource voice_translator.
 */
class TargetLangClickHandler(
    private val fragment: VoiceTranslationFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (fragment.isVip()) {
            fragment.startListening(fragment.binding?.clContent)
            // The voiceDialog field lives on the fragment and both handlers use it, so whichever
            // handler runs first creates the dialog and the other reuses it.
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
