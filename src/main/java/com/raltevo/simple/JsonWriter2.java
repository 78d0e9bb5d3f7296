/*
 * Fluent writer: each value call writes a string or boolean and returns a non-null writer for
 * chaining.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface JsonWriter2{

    @NonNull
    JsonWriter2 value(@Nullable String value) throws IOException;

    @NonNull
    JsonWriter2 value(boolean value) throws IOException;
}
