/*
 * Writes objects as JSON through an android.util.JsonWriter wrapped around the given Writer.
 * Fields arrive through add, addLong or encodeNamedField, which write the field name and pass the
 * value to encodeValue. encodeValue chooses a path by the value's type and recurses into arrays,
 * collections and maps, so one writer object serves as the DataEncoderContext for every nested
 * encoder. Custom types are looked up first in objectEncoders, then in valueEncoders, and are
 * otherwise handed to fallbackEncoder.
 */
package com.raltevo.simple;

import com.google.firebase.encoders.EncodingException;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * 对 JsonWriter 的编码器实现 或 Json 值 写入实体
 */
public final class JsonValueWriter implements DataEncoderContext, JsonWriter2 {
    public final Map<Class<?>, ResultListener<?>> objectEncoders;

    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    public final ResultListener<Object> fallbackEncoder;

    /**
     * When true, a null field is dropped together with its name. When false, it is written as the
     * name followed by null.
     */
    public final boolean ignoreNulls;
    /**
     * Once this is false, every call that goes through ensureActive throws IllegalStateException;
     * this class only reads the flag.
     */
    public boolean contextActive = true;

    public JsonValueWriter(

            @NonNull Writer writer, @NonNull Map<Class<?>, ResultListener<?>> objectEncoders,
                    @NonNull Map<Class<?>, ValueEncoder<?>> valueEncoders,
                    ResultListener<Object> fallbackEncoder, boolean ignoreNulls
    ) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
        jsonWriter = new JsonWriter(writer);
    }

    @NonNull
    @Override
    public DataEncoderContext addLong(@NonNull FieldDescriptor field,
                                      long value) throws IOException {
        String name = field.name;
        ensureActive();
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    public JsonValueWriter encodeNamedField(


            @NonNull String actualName, @Nullable Object value
    ) throws IOException {
        // Example: with ignoreNulls true, encodeNamedField("a", null) writes nothing, while with
        // it false the output gets "a":null.
        if (ignoreNulls) {
            if (value == null) {
                return this;
            }
            ensureActive();
            jsonWriter.name(actualName);
            // Field values are never inline, so a registered object encoder's output gets its own
            // braces.
            return encodeValue(value, false);
        }
        ensureActive();
        jsonWriter.name(actualName);
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        return encodeValue(value, false);
    }

    @NonNull
    @Override
    public JsonWriter2 value(@Nullable String value) throws IOException {
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    @Override
    public DataEncoderContext add(@NonNull FieldDescriptor field,
                                  @Nullable Object value) throws IOException {
        return encodeNamedField(field.name, value);
    }

    /**
     * 写入值
     *
     * @param value 值
     */
    @NonNull
    public JsonValueWriter encodeValue(@Nullable Object value, boolean inlineObject)
            throws IOException {
        // Inline means an object's fields are written straight into the enclosing object. Nulls,
        // arrays, collections, dates, enums and numbers cannot be written that way, so they are
        // rejected with EncodingException before anything is written.
        if (inlineObject && (value == null || value.getClass().isArray() || value instanceof Collection
                || value instanceof Date || value instanceof Enum || value instanceof Number)) {
            throw new EncodingException(
                    String.format("%s cannot be encoded inline", value == null ? null : value.getClass()));
        }

        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value.getClass().isArray()) {
            // A byte[] becomes a single Base64 string without line breaks rather than a JSON array
            // of numbers.
            if (value instanceof byte[]) {
                ensureActive();
                jsonWriter.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
                return this;
            }
            jsonWriter.beginArray();
            if (value instanceof int[]) {
                for (int x : (int[]) value) {
                    jsonWriter.value(x);
                }
            } else if (value instanceof long[]) {
                for (long x : (long[]) value) {
                    ensureActive();
                    jsonWriter.value(x);
                }
            } else if (value instanceof double[]) {
                for (double x : (double[]) value) {
                    jsonWriter.value(x);
                }
            } else if (value instanceof boolean[]) {
                for (boolean b : (boolean[]) value) {
                    jsonWriter.value(b);
                }
            } else if (value instanceof Number[]) {
                // Boxed Number arrays and other object arrays recurse per element, so null
                // elements come out as null and nested objects go through the full encoder lookup.
                for (Number number : (Number[]) value) {
                    encodeValue(number, false);
                }
            } else {
                for (Object object : (Object[]) value) {
                    encodeValue(object, false);
                }
            }
            jsonWriter.endArray();
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection<?>) value) {
                encodeValue(element, false);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            // Each entry is written like a field, so ignoreNulls also drops map entries whose
            // value is null.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object key = entry.getKey();
                try {
                    // Keys must be Strings. Any other key type fails the cast and is rethrown as
                    // EncodingException naming the key and its class.
                    encodeNamedField((String) key, entry.getValue());
                } catch (ClassCastException ex) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()),
                            ex);
                }
            }
            jsonWriter.endObject();
        } else {
            // The lookup uses the exact runtime class, so an encoder registered for a parent class
            // does not match its subclass.
            ResultListener<Object> objectEncoder = (ResultListener<Object>) objectEncoders.get(
                    value.getClass());
            if (objectEncoder != null) {
                // When inline, the encoder's fields land in the object the caller already opened
                // instead of in a new one.
                if (!inlineObject) {
                    jsonWriter.beginObject();
                }
                objectEncoder.encode(value, this);
                if (!inlineObject) {
                    jsonWriter.endObject();
                }
            } else {
                ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(
                        value.getClass());
                if (valueEncoder != null) {
                    // No braces are added around a value encoder's output, unlike the
                    // object-encoder path.
                    valueEncoder.encode(value, this);
                } else if (value instanceof Enum<?>) {
                    ensureActive();
                    jsonWriter.value(((Enum<?>) value).name());
                } else {
                    // Reached only when no encoder matched and the value is not an enum. The
                    // fallback's output is wrapped in braces the same way as an object encoder's.
                    ResultListener<Object> fallbackEncoder = this.fallbackEncoder;
                    if (!inlineObject) {
                        jsonWriter.beginObject();
                    }
                    fallbackEncoder.encode(value, this);
                    if (!inlineObject) {
                        jsonWriter.endObject();
                    }
                }
            }
        }

        return this;
    }

    @Override
    public @NonNull JsonWriter2 value(boolean value) throws IOException {
        ensureActive();
        jsonWriter.value(value);
        return this;
    }

    public final void ensureActive() throws IOException {
        if (!contextActive) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    public final JsonWriter jsonWriter;
}
