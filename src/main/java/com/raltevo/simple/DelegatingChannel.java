/*
 * Channel that is also a cancellable task. Every channel operation is passed straight to the
 * wrapped delegate, while cancelling this task also cancels the delegate. cancel ignores calls
 * once the state is failed or already cancelling. It builds a default JobCancellationException
 * when given null. It then hands the exception to onCancelled, which cancels the delegate and
 * finishes this task with that same exception.
 */
package com.raltevo.simple;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

public class DelegatingChannel<E> extends DispatchedTask<Unit> implements Channel<E> {

    public final Channel<E> delegate;

    public DelegatingChannel(CoroutineContext context,
                             Channel<E> channel,
                             boolean queueOnFailure,
                             boolean active) {
        super(context, queueOnFailure, active);
        this.delegate = channel;
    }

    @Override
    public void onCancelled(Throwable throwable) {
        CancellationException exception = JobHolder.toCancellationException(this, throwable, null, 1, null);
        delegate.cancel(exception);
        finish(exception);
    }

    @Override
    public final void cancel(CancellationException exception) {
        Object state = getState();
        // already failed or being cancelled
        if (state instanceof FailedState
                || (state instanceof JobHolder.Finishing && ((JobHolder.Finishing) state).isCancelling())) {
            return;
        }
        // A null exception is replaced by one carrying getDebugName and this task.
        if (exception == null) {
            exception = new JobCancellationException(getDebugName(), null, this);
        }
        onCancelled(exception);
    }

    @Override
    public Object receive(Continuation<? super E> continuation) {
        return delegate.receive(continuation);
    }

    @Override
    public Object send(E element) {
        return delegate.send(element);
    }

    @Override
    public boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }

    @Override
    public boolean close(Throwable throwable) {
        return delegate.close(throwable);
    }

    @Override
    public Object receiveCatching(Continuation<? super FlowResult<? extends E>> continuation) {
        // The delegate result, including any suspension marker, is returned unchanged.
        Object result = delegate.receiveCatching(continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result;
    }

    @Override
    public Object poll() {
        return delegate.poll();
    }

    @Override
    public void invokeOnClose(Function1<? super Throwable, Unit> handler) {
        delegate.invokeOnClose(handler);
    }

    @Override
    public Object sendSuspend(E element, Continuation<? super Unit> continuation) {
        return delegate.sendSuspend(element, continuation);
    }

    @Override
    public ChannelIterator<E> iterator() {
        return delegate.iterator();
    }
}
