package com.raltevo.simple;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * The streaming JSON reader of the Lottie copies, reading through Lottie's own JsonReader.
 */
public class ProtoSchema {

    /** The kinds of JSON token, in JsonReader.Token's order. */
    public enum Token {
        /**
         * peek() maps by ordinal, so this order must match JsonReader.Token exactly.
         */
        BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
    }

    /** The object keys that selectName looks for, by index. */
    public static final class FieldBuilder {
        public final JsonReader.Options options;

        public FieldBuilder(String... names) {
            // The names are encoded once here, so selectName matches keys without building
            // strings.
            this.options = JsonReader.Options.of(names);
        }

        public static FieldBuilder of(String... names) {
            return new FieldBuilder(names);
        }

        /**
         * Leaves this builder alone and returns one with only the given names.
         */
        public FieldBuilder withFields(String... names) {
            return new FieldBuilder(names);
        }
    }

    public final JsonReader reader;

    public ProtoSchema(JsonReader reader) {
        this.reader = reader;
    }

    public Token peek() throws IOException {
        // A token with no counterpart at the same ordinal throws here.
        return Token.values()[reader.peek().ordinal()];
    }

    public void beginArray() throws IOException {
        reader.beginArray();
    }

    public void endArray() throws IOException {
        reader.endArray();
    }

    public void beginObject() throws IOException {
        reader.beginObject();
    }

    public void endObject() throws IOException {
        reader.endObject();
    }

    public boolean hasNext() throws IOException {
        return reader.hasNext();
    }

    public double nextDouble() throws IOException {
        return reader.nextDouble();
    }

    public void skipValue() throws IOException {
        reader.skipValue();
    }

    /** The index of the next key among the given names, or -1 when it is none of them. */
    public int selectName(FieldBuilder names) throws IOException {
        // On -1 the key is left unread, so the caller must skipName() and then skipValue().
        return reader.selectName(names.options);
    }

    public void skipName() throws IOException {
        reader.skipName();
    }
}
