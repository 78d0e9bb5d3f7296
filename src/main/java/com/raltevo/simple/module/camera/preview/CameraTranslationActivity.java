/*
 * Screen whose only setup is passing its layout resource to the base class and, in initData,
 * setting the status bar mode with false.
 */
package com.raltevo.simple.module.camera.preview;

import android.os.Bundle;

import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.FragmentContainerBinding;
import com.raltevo.simple.StatusBarHelper;
import com.universal.translator.R;

public final class CameraTranslationActivity extends BaseBindingActivity<FragmentContainerBinding> {
    public CameraTranslationActivity() {
        super(R.layout.activity_camera_translation);
    }

    @Override
    public void initData(Bundle bundle) {
        StatusBarHelper.setStatusBarMode(this, false);
    }
}
