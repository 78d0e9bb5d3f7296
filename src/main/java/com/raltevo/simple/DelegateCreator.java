package com.raltevo.simple;

import android.content.Context;
import androidx.annotation.NonNull;

/** Makes a language identifier; the creator with the highest priority is used. */
public interface DelegateCreator {
    @NonNull
    com.google.mlkit.nl.languageid.internal.a create(@NonNull Context context, @NonNull IdentificationOptions options);

    /**
     * Higher values win when several creators are available.
     */
    int getPriority();
}
