package com.raltevo.simple;

/**
 * State kept by a pooled object; ReleaseTracker records whether it is back in its pool.
 */
public abstract class StateHolder {
    public static final class ReleaseTracker extends StateHolder {
        /**
         * Volatile so that a release on one thread is seen by the others.
         */
        public volatile boolean released;
    }
}
