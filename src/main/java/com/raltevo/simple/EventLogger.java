package com.raltevo.simple;

import android.util.Log;
import java.util.UUID;

/**
 * Logger of on-device ML events, and the stand-by object of a toast request (GlobalContextHolder)
 * or an EventBusComponents, told apart by kind. The events stay on the device: each is written to
 * the log with this process's session id, and nothing is sent anywhere.
 */
public class EventLogger {
    private static final String TAG = "MlEvents";
    /**
     * A new id for each EventLogger, not one per process.
     */
    private final String sessionId = UUID.randomUUID().toString();
    public final int kind;

    public EventLogger() {
        // The no-argument constructor gives kind 0.
        this(0);
    }

    public EventLogger(int kind) {
        this.kind = kind;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void log(LogEvent event, LogEventType type, String sessionId) {
        // Writes the sessionId argument, not this logger's own id.
        Log.d(TAG, type + " session=" + sessionId + " " + event);
    }
}
