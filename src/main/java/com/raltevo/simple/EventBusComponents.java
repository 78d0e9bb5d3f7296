/*
 * Bundles an event configuration and logger, and exposes sInstance, built once at class load by
 * reflectively constructing AndroidComponentsImpl, but only when AnalyticsHelper.hasMainLooper
 * reports true.
 */
package com.raltevo.simple;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class EventBusComponents {
    public static final EventBusComponents sInstance;

    static {
        EventBusComponents instance = null;
        if (AnalyticsHelper.hasMainLooper()) {
            try {
                // Any Throwable here is swallowed, leaving sInstance null, which readers must
                // allow for.
                instance = (EventBusComponents) (Object) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable ignore) {
            }
        }
        sInstance = instance;
    }

    public final EventConfig config;
    public final EventLogger logger;

    public EventBusComponents(EventConfig eventConfig ,EventLogger logger) {
        this.config = eventConfig;
        this.logger = logger;
    }

}
