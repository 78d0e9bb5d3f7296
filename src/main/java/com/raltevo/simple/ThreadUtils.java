package com.raltevo.simple;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static, so every user shares one counter and numbers stay unique until the int wraps.
 */
public final class ThreadUtils {
    /** Numbers the threads RepeaterThreadFactory makes. */
    public static final AtomicInteger threadCounter = new AtomicInteger();
}
