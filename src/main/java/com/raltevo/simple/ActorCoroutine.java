/*
 * Runs a coroutine whose end state is mirrored onto parentJob. The parent context and channel go
 * to the superclass, and cancellation and completion each close parentJob: with the cause on
 * cancellation, and with no cause on normal completion.
 */
package com.raltevo.simple;

import kotlin.coroutines.CoroutineContext;

public final class ActorCoroutine<E> extends AbstractCoroutine implements ChannelLike<E> {
    public ActorCoroutine(
            CoroutineContext parentContext,
            Channel<E> channel
    ) {
        super(parentContext, channel, true, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void onCancelled(Throwable cause, boolean handled) {
        // The cause goes to the context's exception handler only when parentJob.close(cause)
        // returns false and the superclass did not mark it handled.
        if (!parentJob.close(cause) && !handled) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, cause);
        }
    }

    @Override
    public void onCompleted(Object value) {
        // Normal completion closes parentJob with a null cause through the default-argument
        // helper.
        JobControl.DefaultImpls.closeDefault(parentJob, null, 1, null);
    }
}
