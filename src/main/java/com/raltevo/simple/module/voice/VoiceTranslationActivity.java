/*
 * Voice translation screen that passes the activity_voice_translation layout to the base binding
 * activity and sets up no data of its own when created.
 */
package com.raltevo.simple.module.voice;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.VoiceTranslationBinding;
import com.universal.translator.R;

/**
 * 语音翻译页面
 */
public final class VoiceTranslationActivity extends BaseBindingActivity<VoiceTranslationBinding> {

    public VoiceTranslationActivity() {
        super(R.layout.activity_voice_translation);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
