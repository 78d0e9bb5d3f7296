/*
 * Screen that passes the activity_simultaneous layout to the base binding activity, which supplies
 * the typed binding; it sets up no data of its own when created.
 */
package com.raltevo.simple.module.simultaneous;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.SimultaneousTranslationBinding;
import com.universal.translator.R;

/**
 * 实时对话页面
 */
public final class SimultaneousTranslationActivity extends BaseBindingActivity<SimultaneousTranslationBinding> {

    public SimultaneousTranslationActivity() {
        super(R.layout.activity_simultaneous);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
