/*
 * Names each thread "RepeaterThread:N", where N comes from a counter shared through ThreadUtils,
 * so each call gets a distinct number.
 */
package com.raltevo.simple;

import java.util.concurrent.ThreadFactory;

public final class RepeaterThreadFactory implements ThreadFactory {
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, String.format("RepeaterThread:%d", ThreadUtils.threadCounter.getAndIncrement()));
    }
}
