package com.raltevo.simple;

import java.io.IOException;

/** The output an EncoderContext writes its value to, under the field it stands for. */
public interface ObjectEncoderOutput {
    void writeInt(FieldDescriptor field, int value, boolean inline) throws IOException;

    void writeValue(FieldDescriptor field, Object value, boolean inline) throws IOException;
}
