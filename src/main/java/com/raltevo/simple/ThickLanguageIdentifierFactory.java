/*
 * Supplies the bundled ML Kit language identifier, built from the context alone; the options are
 * not used. getPriority reports 100 for every instance.
 */
package com.raltevo.simple;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.mlkit.nl.languageid.bundled.internal.ThickLanguageIdentifier;

public class ThickLanguageIdentifierFactory implements IdentifierDelegateFactory {
    @NonNull
    @Override
    public final com.google.mlkit.nl.languageid.internal.a create(@NonNull Context context, @NonNull IdentificationOptions languageIdentificationOptions) {
        return new ThickLanguageIdentifier(context);
    }

    @Override
    public final int getPriority() {
        return 100;
    }
}
