/*
 * Bridges a Retrofit call callback to a suspended coroutine: whichever callback runs resumes the
 * stored continuation, with the response on success or a failure value built from the throwable on
 * error.
 */
package com.raltevo.simple;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Response;

public final class CallContinuation implements CallResponder<Object> {

    public final CancellableContinuation continuation;

    public CallContinuation(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The Response object itself is the resume value.
        continuation.resumeWith(response);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // createFailure wraps the throwable so the coroutine resumes with that exception instead
        // of a value.
        continuation.resumeWith(ResultKt.createFailure(throwable));
    }
}
