package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.io.IOException;

/** Where a value encoder writes its one value. add and writeString are the callers' names for encodeBoolean and encodeString. */
public interface ValueEncoderContext {
    @NonNull
    ValueEncoderContext encodeBoolean(boolean value) throws IOException;

    @NonNull
    ValueEncoderContext encodeString(@Nullable String value) throws IOException;

    @NonNull
    default ValueEncoderContext add(boolean value) throws IOException {
        // Returns the context so that calls can be chained.
        return encodeBoolean(value);
    }

    @NonNull
    default ValueEncoderContext writeString(@Nullable String value) throws IOException {
        // A null string is passed on to encodeString as it is; how it is written is up to the
        // implementation.
        return encodeString(value);
    }
}
