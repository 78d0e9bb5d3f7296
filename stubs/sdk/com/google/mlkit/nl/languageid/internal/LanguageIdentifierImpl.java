// Stand-in for ML Kit language-id's (com.google.mlkit:language-id, not served) LanguageIdentifierImpl
// in the shape the project's code calls: an identifier bound to one model (a_7), its options (a_9)
// and a close handle (a_8); its Factory (a) holds the shared model, the event logger and the
// executor selector. It replaces the class of the same name in language-id-common.
package com.google.mlkit.nl.languageid.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.raltevo.simple.CancellationTokenSource;
import com.raltevo.simple.EventLogger;
import com.raltevo.simple.IdentificationOptions;
import com.raltevo.simple.MlExecutorSelector;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class LanguageIdentifierImpl {
    /** The options it identifies with. */
    public final IdentificationOptions a_9;
    /** The model while the identifier is open. */
    public final AtomicReference<b> a_7;
    /** Cancelled when the identifier is closed. */
    public final CancellationTokenSource a_8 = new CancellationTokenSource();
    public final EventLogger logger;
    public final Executor executor;

    public LanguageIdentifierImpl(@NonNull IdentificationOptions options, @NonNull b model, @NonNull EventLogger logger, @NonNull Executor executor) {
        this.a_9 = options;
        this.a_7 = new AtomicReference<>(model);
        this.logger = logger;
        this.executor = executor;
    }

    /** Logged language-identification info: the confidence given, -1 when there is none. */
    @NonNull
    public static Float b(@Nullable Float confidence) {
        return confidence == null ? -1.0f : confidence;
    }

    /** Makes identifiers; one per process, from MlComponents. */
    public static class a {
        public final b a;
        public final EventLogger a_6;
        public final MlExecutorSelector a_5;

        public a(@NonNull b model, @NonNull EventLogger logger, @NonNull MlExecutorSelector executorSelector) {
            this.a = model;
            this.a_6 = logger;
            this.a_5 = executorSelector;
        }
    }
}
