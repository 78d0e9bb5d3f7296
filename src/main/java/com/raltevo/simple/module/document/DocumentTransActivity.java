/*
 * Screen that only passes its layout resource to the base class constructor; initData performs no
 * setup of its own.
 */
package com.raltevo.simple.module.document;

import android.os.Bundle;

import com.raltevo.simple.BaseBindingActivity;
import com.raltevo.simple.DocumentTransBinding;
import com.universal.translator.R;

public final class DocumentTransActivity extends BaseBindingActivity<DocumentTransBinding> {
    public DocumentTransActivity() {
        super(R.layout.activity_document_trans);
    }

    @Override
    public void initData(Bundle bundle) {
    }
}
