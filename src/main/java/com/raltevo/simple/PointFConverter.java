/*
 * Converts the reader's next value into a PointF scaled by the given factor. Arrays and objects
 * both go to JsonValueParser.parsePoint. Any other token type throws.
 */
package com.raltevo.simple;

import android.graphics.PointF;

import java.io.IOException;

 /* 描述：值转换*/
public class PointFConverter implements ValueConverter<PointF> {

    /**
     * The class has no fields, so this one instance can be shared.
     */
    public static final PointFConverter INSTANCE = new PointFConverter();

    @Override
    public  PointF parse(ProtoSchema reader, float scale) throws IOException {
        ProtoSchema.Token token = reader.peek();
        if (token  == ProtoSchema.Token.BEGIN_ARRAY) {
           return JsonValueParser.parsePoint(reader, scale);
        } else if(token == ProtoSchema.Token.BEGIN_OBJECT) {
           return JsonValueParser.parsePoint(reader, scale);
        } else if (token == ProtoSchema.Token.NUMBER) {
            // A bare number pair is read as x then y, each multiplied by scale: 2 and 3 with scale
            // 1.5 give (3, 4.5). Any further values are skipped.
            PointF point = new PointF((float)reader.nextDouble() * scale, (float)reader.nextDouble() * scale);
            while(reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }
}
