package com.raltevo.simple;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base of DstEmptyViewBinding, the binding of voice_speech_trans_empty_view: the two texts the
 * voice screen shows while it has no history, one per speaker. The voice screen holds it as its
 * included result card.
 */
public abstract class VoiceSpeechTransEmptyViewBinding extends ResultCardBinding {
    public VoiceSpeechTransEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvSourceText, AppCompatTextView tvTargetText) {
        // Both texts go to ResultCardBinding, so the screen reads them through the result card's
        // fields.
        super(_bindingComponent, _root, _localFieldCount, tvSourceText, tvTargetText);
    }
}
