/*
 * Encodes a value by casting it to Boolean and adding it to the ValueEncoderContext passed as
 * context; INSTANCE is one shared copy, since the encoder keeps no fields.
 */
package com.raltevo.simple;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public void encode(Object object, Object context) throws IOException {
        Boolean value = (Boolean) object;
        ValueEncoderContext encoderContext = (ValueEncoderContext) context;
        EncoderSetup.Options config = EncoderSetup.DEFAULT_OPTIONS;
        encoderContext.add(value);
    }
}
