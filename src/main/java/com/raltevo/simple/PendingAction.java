package com.raltevo.simple;

/** An action kept until it can be started. */
public abstract class PendingAction {
    /**
     * Does the kept work; the holder decides when it may run.
     */
    public abstract void start();
}
