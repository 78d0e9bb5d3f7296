package com.raltevo.simple;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding base for the voice translation screen (activity_voice_translation), which
 * hosts VoiceTranslationFragment in its fragment container.
 */
public abstract class VoiceTranslationBinding extends ViewDataBinding {

    public VoiceTranslationBinding(Object bindingComponent, View root, int localFieldCount,
            FragmentContainerView fragContainer) {
        // The base keeps only the root and the field count, and this class adds no fields.
        super(bindingComponent, root, localFieldCount);
    }
}
