/*
 * Retrofit converter factory that handles only raw OkHttp body types. ResponseBody results are
 * buffered unless the method is marked @Streaming, Void and Kotlin Unit results just close the
 * body, and RequestBody parameters pass through untouched. For every other type it returns null,
 * so Retrofit asks the next registered factory. The converters are stateless singletons, and the
 * only mutable state is unitSupported.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public final class RetrofitConverterFactory extends Converter.Factory {
    /**
     * Returns the RequestBody exactly as given, with no copy or re-encoding.
     */
    public static final class IdentityRequestBodyConverter implements Converter<RequestBody, RequestBody> {
        public static final IdentityRequestBodyConverter INSTANCE =
                new IdentityRequestBodyConverter();

        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class ToStringConverter implements Converter<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        /**
         * A null value throws NullPointerException from toString.
         */
        public String convert(Object value) {
            return value.toString();
        }
    }

    public static final class UnitResponseBodyConverter implements Converter<ResponseBody, Unit> {
        public static final UnitResponseBodyConverter INSTANCE = new UnitResponseBodyConverter();

        public Unit convert(ResponseBody value) throws IOException {
            // Closing without reading releases the response's connection resources; the caller
            // receives only Unit.INSTANCE.
            value.close();
            return Unit.INSTANCE;
        }
    }

    public static final class VoidResponseBodyConverter implements Converter<ResponseBody, Void> {
        public static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        public Void convert(ResponseBody value) throws IOException {
            value.close();
            return null;
        }
    }

    public static final class BufferedResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferedResponseBodyConverter INSTANCE =
                new BufferedResponseBodyConverter();

        /**
         * The finally block closes the original body even if reading fails; the returned body is a
         * copy held in memory, so it needs no open network stream.
         */
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                // Buffer the entire body to avoid future I/O.
                return RetrofitUtils.readBody(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class IdentityResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final IdentityResponseBodyConverter INSTANCE =
                new IdentityResponseBodyConverter();

        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    /**
     * Starts true and becomes false the first time referencing Unit throws NoClassDefFoundError.
     * After that, Unit types are never checked again and fall through to null.
     */
    public boolean unitSupported = true;

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {
        // Example: Call<ResponseBody> with @Streaming gets the identity converter; without
        // @Streaming it gets the buffering converter.
        if (type == ResponseBody.class) {
            return RetrofitUtils.containsAnnotation(annotations, Streaming.class)
                    ? IdentityResponseBodyConverter.INSTANCE
                    : BufferedResponseBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        }
        // Unit 类不可用时，之后不再尝试
        if (unitSupported) {
            try {
                // The Unit.class literal is resolved at run time, which throws
                // NoClassDefFoundError when the Kotlin standard library is absent.
                if (type == Unit.class) {
                    return UnitResponseBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                unitSupported = false;
            }
        }
        // Returning null tells Retrofit this factory does not handle the type.
        return null;
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // getRawType strips generic parameters. isAssignableFrom also accepts subclasses of
        // RequestBody, such as okhttp3.MultipartBody.
        if (RequestBody.class.isAssignableFrom(RetrofitUtils.getRawType(type))) {
            return IdentityRequestBodyConverter.INSTANCE;
        }
        return null;
    }
}
