package com.raltevo.simple;

import androidx.annotation.NonNull;

/** Takes the object encoder to use for a class. */
public interface EncoderConfig {
    @NonNull
    EncoderConfig registerEncoder(@NonNull Class dataClass, @NonNull ResultListener encoder);
}
