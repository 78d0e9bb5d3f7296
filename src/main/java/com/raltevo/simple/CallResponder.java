/*
 * A Retrofit Callback that hands the implementer the Call together with either the thrown error or
 * the Response.
 */
package com.raltevo.simple;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface CallResponder<T> extends Callback<T> {
    void onFailure(Call<T> call2, Throwable th);

    void onResponse(Call<T> call2, Response<T> httpResponse);
}
