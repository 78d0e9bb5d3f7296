package com.raltevo.simple;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.languageid.internal.b;
import java.util.concurrent.Callable;

/**
 * Identifies the language of text with the identifier's loaded model and its confidence
 * threshold; gives a BCP-47 code, or "und" when the language is not known.
 */
public final class IdentifyLanguageCallable implements Callable<String> {
    private final LanguageIdentifierImpl identifier;
    private final b model;
    private final String text;
    /** True when the model had not been loaded when the request was made. */
    public final boolean modelNotLoaded;

    public IdentifyLanguageCallable(LanguageIdentifierImpl identifier, b model, String text, boolean modelNotLoaded) {
        this.identifier = identifier;
        this.model = model;
        this.text = text;
        // call() does not read this flag; it is kept for the caller.
        this.modelNotLoaded = modelNotLoaded;
    }

    @Override
    public String call() throws Exception {
        // The threshold is read when the task runs, not when it is built, so later option changes
        // apply.
        return model.identifyLanguage(text, identifier.a_9.confidenceThreshold);
    }
}
