/*
 * Job completion node with two modes chosen by the constructor: kind 0 passes the cause to a plain
 * function, kind 1 resumes a continuation with the job's final outcome. invoke forwards every call
 * to handleCancellation and returns Unit, so both entry points behave alike. The argument must be
 * a Throwable or null, or the cast throws.
 */
package com.raltevo.simple;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionHandler extends JobNodeBase {

    /**
     * 0 for the function form, 1 for the continuation form; any non-zero value takes the
     * continuation path.
     */
    public final int kind;
    public final Object handler;

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                handleCancellation((Throwable) obj);
                return Unit.INSTANCE;
            default:
                handleCancellation((Throwable) obj);
                return Unit.INSTANCE;
        }
    }

    @Override
    public void handleCancellation(Throwable th) {
        switch (this.kind) {
            case 0:
                ((Function1) this.handler).invoke(th);
                return;
            default:
                // The job state is read at handling time: a FailedState resumes the continuation
                // with a failure built from its cause, any other state is unwrapped by
                // JobState.fromState and resumed as a success value.
                Object state = getJob().getState();
                if (state instanceof FailedState) {
                    CancellableContinuation2 continuation = (CancellableContinuation2) this.handler;
                    Result.Companion companion = Result.Companion;
                    continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(((FailedState) state).cause)));
                } else {
                    CancellableContinuation2 continuation = (CancellableContinuation2) this.handler;
                    Result.Companion companion = Result.Companion;
                    continuation.resumeWith(Result.constructor_impl(JobState.fromState(state)));
                }
        }
    }

    public CompletionHandler(Function1 function1) {
        this.kind = 0;
        this.handler = function1;
    }

    public CompletionHandler(CancellableContinuation2 cancellableContinuation) {
        this.kind = 1;
        this.handler = cancellableContinuation;
    }
}
