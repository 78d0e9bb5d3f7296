// Stand-in for ML Kit language-id's (com.google.mlkit:language-id, not served) on-device
// language-id model: a refcounted model (the project's MlTaskExecutor) whose identifier is made by
// the highest-priority DelegateCreator when the model is first loaded.
package com.google.mlkit.nl.languageid.internal;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.mlkit.common.MlKitException;
import com.raltevo.simple.DelegateCreator;
import com.raltevo.simple.IdentificationOptions;
import com.raltevo.simple.MlTaskExecutor;

public class b extends MlTaskExecutor {
    @Nullable
    private final Context context;
    private final DelegateCreator creator;
    /** The options the identifier is made with. */
    public IdentificationOptions a_7 = IdentificationOptions.DEFAULT;
    @Nullable
    private a delegate;

    public b(@Nullable Context context, @NonNull DelegateCreator creator) {
        this.context = context;
        this.creator = creator;
    }

    @Override
    public synchronized void initialize() throws MlKitException {
        if (delegate == null) {
            delegate = creator.create(context, a_7);
        }
        delegate.init();
    }

    @Override
    public synchronized void release() {
        if (delegate != null) {
            delegate.release();
            delegate = null;
        }
        initialized.set(false);
    }

    /** Identifies text with the loaded identifier. */
    @NonNull
    public synchronized String identifyLanguage(@NonNull String text, float confidenceThreshold) throws MlKitException {
        if (delegate == null) {
            throw new MlKitException("Language identification model is not loaded", MlKitException.FAILED_PRECONDITION);
        }
        return delegate.identifyLanguage(text, confidenceThreshold);
    }
}
