// Stand-in for ML Kit language-id's (com.google.mlkit:language-id, not served) identifier
// delegate interface: what the project's language-id plumbing calls on an on-device identifier.
package com.google.mlkit.nl.languageid.internal;

import androidx.annotation.NonNull;
import com.google.mlkit.common.MlKitException;

public interface a {
    /** Gets the identifier ready; called once before the first identification. */
    void init() throws MlKitException;

    /** The BCP-47 code of the language of text, or "und" when no language reaches the threshold. */
    @NonNull
    String identifyLanguage(@NonNull String text, float confidenceThreshold) throws MlKitException;

    void release();
}
