/*
 * Holds, per instance, a set wrapped by Collections.synchronizedSet together with a
 * ReferenceQueue, both exposed as public final fields.
 */
package com.raltevo.simple;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceTracker {
    public final Set pendingSet = Collections.synchronizedSet(new HashSet());
    public final ReferenceQueue refQueue = new ReferenceQueue();

    public ReferenceTracker() {
    }
}
