package com.raltevo.simple;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import java.util.ArrayList;
import java.util.List;

/**
 * A cancellation flag that is both the source (cancel()) and its token (token is this object).
 * Listeners registered before cancel() run once when it is cancelled; ones registered after run at
 * once. The Kotlin code names it CancelHandle.
 */
public class CancellationTokenSource extends CancellationToken {
    /** The token handed to tasks; the same object. */
    public final CancellationTokenSource token = this;
    private final List<OnTokenCanceledListener> listeners = new ArrayList<>();
    /**
     * Guarded by the listeners lock, like the list itself.
     */
    private boolean cancelled;

    public CancellationTokenSource() {
    }

    /** kind is kept only for the callers that pass it; every handle behaves the same. */
    public CancellationTokenSource(int kind) {
    }

    public final boolean isCancelled() {
        synchronized (listeners) {
            return cancelled;
        }
    }

    /**
     * Both spellings answer the same flag, so callers using either see the same state.
     */
    public final boolean isCanceled() {
        return isCancelled();
    }

    @Override
    public final boolean isCancellationRequested() {
        return isCancelled();
    }

    /**
     * Only the first call has any effect. Listeners are copied and cleared under the lock but run
     * outside it, on the cancelling thread, so they may call back into this object.
     */
    public final void cancel() {
        List<OnTokenCanceledListener> toRun;
        synchronized (listeners) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnTokenCanceledListener listener : toRun) {
            listener.onCanceled();
        }
    }

    @NonNull
    @Override
    public final CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener listener) {
        // The check and the add share cancel()'s lock. A listener is therefore either copied by
        // cancel() or run here, never missed and never run twice.
        synchronized (listeners) {
            if (!cancelled) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onCanceled();
        return this;
    }
}
