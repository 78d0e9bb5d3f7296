/*
 * Singleton value encoder that writes a String through the supplied context's writeString.
 */
package com.raltevo.simple;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // The value must be a String and the context a ValueEncoderContext, or the casts throw.
        String str = (String) obj;
        ValueEncoderContext encoderContext = (ValueEncoderContext) obj2;
        // Touches EncoderDefaults so that its static state is initialized.
        EncoderDefaults.Holder holder = EncoderDefaults.HOLDER;
        encoderContext.writeString(str);
    }

}
