/*
 * Keeps process-wide toast state in static fields: the application, the default show strategy, the
 * current view style, a shared logger and a cached debuggable flag. show builds a request and
 * fills unset parts from these defaults. It then posts a ShowTask 200 ms ahead on the
 * QueuedShowStrategy handler, first removing tasks pending under the same token. application must
 * be set before show runs.
 */
package com.raltevo.simple;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.SystemClock;

import java.lang.reflect.Modifier;
import java.util.Objects;

public final class GlobalContextHolder {

    public static Application application;

    public static ShowStrategy defaultStyle;

    public static ViewFactory<?> currentView;

    public static EventLogger defaultHandler;

    public static Boolean debuggable;

    /**
     * Every show call runs this, so show fails with IllegalStateException while application is
     * null.
     */
    public static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }


    public static void setOffset(int offsetX, int offsetY, int anchor) {
        // The previous currentView is passed in and wrapped, so each call nests one more ViewSpec
        // around the old one.
        GlobalContextHolder.currentView = new ViewSpec(currentView, offsetX, offsetY, anchor, 0.0F, 0.0F);
    }

    /**
     * Show toast.
     */
    public static void show(CharSequence message) {
        ToastRequest toastRequest = new ToastRequest();
        toastRequest.text = message;
        // This check comes before the empty-text test, so even an empty message throws when the
        // holder is not initialized.
        checkInit();

        CharSequence toastRequestMsg = toastRequest.text;
        // Null or empty text returns before any default is filled or any task is posted.
        if (toastRequestMsg == null || toastRequestMsg.length() == 0) {
            return;
        }

        if (toastRequest.strategy == null) {
            toastRequest.strategy = defaultStyle;
        }
        if (toastRequest.logger == null) {
            if (defaultHandler == null) {
                // The shared logger is built once, with argument 0, and reused by later calls.
                defaultHandler = new EventLogger(0);
            }
            toastRequest.logger = defaultHandler;
        }
        if (toastRequest.style == null) {
            // May be null.
            toastRequest.style = currentView;
        }
        Objects.requireNonNull(toastRequest.logger);

        CharSequence msg = toastRequest.text;
        // A null Boolean means not yet computed; FLAG_DEBUGGABLE is read once and then cached.
        if (debuggable == null) {
            checkInit();
            debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        if (debuggable) {
            // In debuggable apps, this walks the current stack to the first frame with a positive
            // line number whose class is concrete and is neither EventLogger nor this holder.
            StackTraceElement[] trace = new Throwable().getStackTrace();
            for (StackTraceElement stackTraceElement : trace) {
                if (stackTraceElement.getLineNumber() <= 0) {
                    continue;
                }
                String className = stackTraceElement.getClassName();
                try {
                    Class<?> cls = Class.forName(className);
                    boolean isAbstract = cls.isInterface() || Modifier.isAbstract(cls.getModifiers());
                    if (!EventLogger.class.equals(cls) && !GlobalContextHolder.class.equals(cls) &&
                            !isAbstract) {
                        String fileName = stackTraceElement.getFileName();
                        msg.toString();
                        break;
                    }
                } catch (ClassNotFoundException e) {
                    // A frame whose class cannot be loaded is printed, and the scan moves on to
                    // the next frame.
                    e.printStackTrace();
                }
            }
        }

        // When duration is -1, the length decides it: a 25-character message gets 1, a
        // 20-character one gets 0.
        if (toastRequest.duration == -1) {
            // Messages longer than 20 characters get the long duration
            toastRequest.duration = toastRequest.text.length() > 20 ? 1 : 0;
        }
        // The strategy must be a QueuedShowStrategy, or the cast throws ClassCastException. A null
        // default passes the cast but fails on the next line.
        QueuedShowStrategy strategy = (QueuedShowStrategy) toastRequest.strategy;
        Objects.requireNonNull(strategy);
        Handler handler = QueuedShowStrategy.handler;
        // Pending tasks under this token are removed, so repeated calls within 200 ms show only
        // the latest message.
        handler.removeCallbacksAndMessages(strategy.token);
        long uptimeMillis = SystemClock.uptimeMillis() + 0L + 200L;
        handler.postAtTime(strategy.new ShowTask(toastRequest, null), strategy.token, uptimeMillis);
    }

}
