/*
 * Process-wide fan-out that forwards each progress report to the listeners registered under the
 * report's key. getInstance lazily creates the single instance. onEvent looks up the list for
 * report.key and calls each listener in turn.
 */
package com.raltevo.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageDispatcher implements AppContext3.Listener {

    public Map<String, CopyOnWriteArrayList<AppContext3.Listener>> listeners = new LinkedHashMap<>();

    public static MessageDispatcher instance;

    public synchronized static MessageDispatcher getInstance() {
        if (null == instance) {
            instance = new MessageDispatcher();
        }

        return instance;
    }

    @Override
    public void onEvent(ProgressReport report) {
        CopyOnWriteArrayList<AppContext3.Listener> collection;
        // Only the lookup runs under the map's lock. When no list exists for the key, the report
        // is dropped.
        synchronized (listeners) {
            collection = listeners.get(report.key);
            if (collection == null) {
                return;
            }
        }

        // Listeners run on the caller's thread while this list's lock is held, and null entries
        // are skipped.
        synchronized (collection) {
            for (AppContext3.Listener l : collection) {
                if (l != null) {
                    l.onEvent(report);
                }
            }
        }
    }
}
