/*
 * Single-value encoder context that writes one boolean or string to an ObjectEncoderOutput under
 * the field held in objectEncoder. The hasValue flag lets each instance encode only one value.
 * objectEncoder and inline are read on every write, so they need to be set before an encode call.
 */
package com.raltevo.simple;

import com.google.firebase.encoders.EncodingException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class EncoderContext implements ValueEncoderContext {
    public final ObjectEncoderOutput output;
    public FieldDescriptor objectEncoder;
    /**
     * Set by the first encode call; any later call throws EncodingException, and nothing in this
     * class resets it.
     */
    public boolean hasValue = false;
    public boolean inline = false;

    public EncoderContext(ObjectEncoderOutput objectEncoderContext) {
        this.output = objectEncoderContext;
    }

    @Override
    @NonNull
    public final ValueEncoderContext encodeBoolean(boolean val) throws IOException {
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.hasValue = true;
            // Booleans are written as ints, 1 for true and 0 for false.
            this.output.writeInt(objectEncoder, val ? 1 : 0, this.inline);
            return this;
        }
    }

    @Override
    @NonNull
    public final ValueEncoderContext encodeString(@Nullable String value) throws IOException {
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.hasValue = true;
            // A null string is handed to writeValue unchanged.
            this.output.writeValue(objectEncoder, value, this.inline);
            return this;
        }
    }
}
