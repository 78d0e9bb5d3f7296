/*
 * Confirm-dialog callback that, on confirmation, stops all playback in the fragment and then
 * launches ClearVoiceHistoryCoroutine in the fragment's lifecycle scope.
 */
package com.raltevo.simple;

import androidx.lifecycle.LifecycleOwnerKt;

import com.raltevo.simple.module.voice.VoiceTranslationFragment;

public final class VoiceTranslationCallback implements ConfirmDialog2.Callback {
    public final VoiceTranslationFragment fragment;

    public VoiceTranslationCallback(VoiceTranslationFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.raltevo.simple.ConfirmDialog2.Callback
    public final void onConfirm() {
        int flag = VoiceTranslationFragment.DEFAULT_FLAG;
        VoiceTranslationFragment target = this.fragment;
        // Playback stops synchronously before the coroutine is launched.
        target.stopAllPlayback();
        // Launching in the lifecycle scope cancels the work when the fragment's lifecycle is
        // destroyed.
        CoroutineLaunchers.INSTANCE.launch(LifecycleOwnerKt.getLifecycleScope(target), null, 0, new ClearVoiceHistoryCoroutine(target), 3, null);
    }
}
