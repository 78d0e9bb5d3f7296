package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.io.IOException;

/** Where an object encoder writes the named fields of a value. */
public interface DataEncoderContext {
    /**
     * Returns the context so calls can be chained. value may be null.
     */
    @NonNull
    DataEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException;

    /**
     * Takes long fields without boxing.
     */
    @NonNull
    DataEncoderContext addLong(@NonNull FieldDescriptor field, long value) throws IOException;
}
