package com.raltevo.simple;

/** Keeps an API connection; SignOutTask disconnects its client. */
public final class ConnectionManager {
    /**
     * Set once by the constructor, so a manager keeps the same connection for its lifetime.
     */
    public final Connection connection;

    public ConnectionManager(Connection connection) {
        this.connection = connection;
    }

    /** A connection and the client it runs its queued calls through. */
    public static final class Connection {
        /**
         * Set once, so this connection always runs through the same client.
         */
        public final Api.Client flushTask;

        public Connection(Api.Client flushTask) {
            this.flushTask = flushTask;
        }
    }
}
