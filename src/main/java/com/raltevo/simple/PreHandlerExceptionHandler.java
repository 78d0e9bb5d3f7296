/*
 * Coroutine context element that forwards an exception to the thread's uncaught-exception
 * pre-handler, but only on Android API levels 26 and 27; on other levels handleException does
 * nothing. The pre-handler comes from the static Thread.getUncaughtExceptionPreHandler, which is
 * found by reflection once and cached in _preHandler.
 */
package com.raltevo.simple;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements LoadState {
    /**
     * Holding this means the lookup has not run yet. Afterwards the field holds the Method or
     * null, and because null is not this, a failed lookup is never retried.
     */
    private volatile Object _preHandler = this;

    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if ((26 <= Build.VERSION.SDK_INT  && Build.VERSION.SDK_INT < 28)) {
            Object obj = this._preHandler;
            Method preHandler = null;
            if (obj != this) {
                preHandler = (Method) obj;
            } else {
                try {
                    Method it = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A method that is not public and static is treated as absent, since it is
                    // invoked below with a null receiver.
                    if (!Modifier.isPublic(it.getModifiers()) || !Modifier.isStatic(it.getModifiers())) {
                        it = null;
                    }
                    preHandler = it;
                } catch (Throwable ignored) {
                }
                this._preHandler = preHandler;
            }
            Object preHandlerObject = null;
            if (preHandler != null) {
                // Exceptions thrown by the invoked method propagate as declared; only failures
                // during the lookup are swallowed.
                preHandlerObject = preHandler.invoke((Object) null);
            }
            Thread.UncaughtExceptionHandler preHandlerThread = preHandlerObject instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandlerObject : null;
            if (preHandlerThread != null) {
                preHandlerThread.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    public PreHandlerExceptionHandler() {
        super(LoadState.Key.INSTANCE);
    }
}
