package com.raltevo.simple;

/**
 * Receives the outcome of a Call2: onResponse with the HTTP response, or onFailure with the error.
 */
public interface CallResponder<T> {
    void onFailure(Call2<T> call2, Throwable th);

    void onResponse(Call2<T> call2, HttpResponse<T> httpResponse);
}
