/*
 * Retrofit converter that reads the whole response body as text and parses it as a short; blank,
 * non-numeric or out-of-range text throws NumberFormatException.
 */
package com.raltevo.simple;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ResponseShortConverter implements Converter<ResponseBody, Short> {
    public static final ResponseShortConverter INSTANCE = new ResponseShortConverter();

    @Override
    public Short convert(ResponseBody s) throws IOException {
        return Short.valueOf(s.string());
    }
}
