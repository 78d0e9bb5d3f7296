package com.raltevo.simple;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    // Weakly held pending results.
    public final Map<BasePendingResult<?>, Boolean> pendingResults
            = Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
    // Weakly held pending listeners.
    public final Map<ResultCallback<?>, Boolean> pendingListeners
            = Collections.synchronizedMap(new WeakHashMap<ResultCallback<?>, Boolean>());

    /**
     * Fails tracked results and listeners with the given status. Unless "cancelAll" is true,
     * only entries marked true are failed.
     */
    public final void cancelPending(boolean cancelAll, Status status) {
        Map map;

        final Map<BasePendingResult<?>, Boolean> results;

        // Copy under the map's own lock, because iterating a synchronized map directly is not
        // thread safe.
        synchronized (pendingResults) { // we need protected concurrent access
            results = new HashMap<>(pendingResults);
        }

        synchronized (pendingListeners) { // we need protected concurrent access
            map = new HashMap<>(pendingListeners);
        }

        // Callbacks run on the copies outside the locks, so they may add or remove tracked entries
        // without deadlocking or causing concurrent modification.
        for (Map.Entry<BasePendingResult<?>, Boolean> pendingResult : results.entrySet()) {
            if (cancelAll || pendingResult.getValue()) {
                pendingResult.getKey().forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<ResultCallback<?>, Boolean> listener : ((Set<Map.Entry<ResultCallback<?>, Boolean>>) map.entrySet())) {
            if (cancelAll || ((Boolean) listener.getValue()).booleanValue()) {
                // Every listener gets its own ApiException carrying the same status.
                listener.getKey().notifyFailure(new ApiException(status));
            }
        }
    }
}
