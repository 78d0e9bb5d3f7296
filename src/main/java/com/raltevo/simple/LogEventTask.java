package com.raltevo.simple;

/** Logs one event through the logger when run (on a background executor). */
public final class LogEventTask implements Runnable {
    private final EventLogger logger;
    private final LogEvent event;
    private final LogEventType type;
    private final String sessionId;

    public LogEventTask(EventLogger logger, LogEvent event, LogEventType type, String sessionId) {
        this.logger = logger;
        this.event = event;
        this.type = type;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this task, with the three values captured at
        // construction.
        logger.log(event, type, sessionId);
    }
}
