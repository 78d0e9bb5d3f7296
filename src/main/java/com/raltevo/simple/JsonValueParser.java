/*
 * Reads colors, points and floats from a streaming ProtoSchema reader, accepting several shapes
 * for the same value. parsePoints walks an array of arrays and calls parsePoint inside each inner
 * array; parsePoint accepts an object with x and y keys, an array, or two bare numbers, and reads
 * object coordinates through parseFloat, which accepts a number or an array whose first element is
 * used. Extra trailing elements are skipped so the reader ends at the container's close.
 */
package com.raltevo.simple;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonValueParser {
    /**
     * Name list for selectName: index 0 matches x and index 1 matches y.
     */
    public static final ProtoSchema.FieldBuilder COORD_KEYS;

    static {
        COORD_KEYS = ProtoSchema.FieldBuilder.of("x", "y");
    }

    @ColorInt
    public static int parseColor(ProtoSchema protoSchema) throws IOException {
        protoSchema.beginArray();
        // Components arrive as fractions from 0 to 1; for example 0.5 gives (int) 127.5 = 127,
        // truncated rather than rounded.
        int red = (int) (protoSchema.nextDouble() * 255.0d);
        int green = (int) (protoSchema.nextDouble() * 255.0d);
        int blue = (int) (protoSchema.nextDouble() * 255.0d);
        // Any components past the third are skipped, and alpha is fixed at 255.
        while (protoSchema.hasNext()) {
            protoSchema.skipValue();
        }
        protoSchema.endArray();
        return Color.argb(255, red, green, blue);
    }

    public static PointF parsePoint(ProtoSchema reader, float scale) throws IOException {
        // Token ordinals: 0 opens an array, 2 opens an object, 6 is a bare number
        switch (reader.peek().ordinal()) {
            case 2: {
                reader.beginObject();
                float x = 0.0f;
                float y = 0.0f;
                while (reader.hasNext()) {
                    // Keys other than x and y give another index, and both the name and its value
                    // are skipped.
                    int idx = reader.selectName(COORD_KEYS);
                    if (idx == 0) {
                        x = parseFloat(reader);
                    } else if (idx != 1) {
                        reader.skipName();
                        reader.skipValue();
                    } else {
                        y = parseFloat(reader);
                    }
                }
                reader.endObject();
                // A missing key leaves that coordinate at 0 before scaling; with scale 2, {"x":3}
                // gives (6, 0).
                return new PointF(x * scale, y * scale);
            }
            case 0: {
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                // Extra elements after x and y are skipped up to the array's end.
                while (reader.peek() != ProtoSchema.Token.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            case 6: {
                // The caller is already inside an array here, so two numbers are read as x and y
                // and the rest of that array is skipped, leaving its close for the caller.
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            default:
                throw new IllegalArgumentException(StringHelper.builderOf("Unknown point starts with ").append(reader.peek()).toString());
        }
    }

    public static List<PointF> parsePoints(ProtoSchema reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // Each inner array is opened here so parsePoint sees bare numbers; the loop stops at the
        // first element that is not an array, and endArray then expects the outer close.
        while (reader.peek() == ProtoSchema.Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    public static float parseFloat(ProtoSchema reader) throws IOException {
        ProtoSchema.Token token = reader.peek();
        switch (token.ordinal()) {
            // For an array, its first element is the value and the rest are skipped.
            case 0: {
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            }
            case 6:
                return (float) reader.nextDouble();
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
