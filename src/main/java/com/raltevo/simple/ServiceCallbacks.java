package com.raltevo.simple;

/** The callbacks a client is built with: connection status and connection failure. */
public final class ServiceCallbacks {
    /**
     * Private constructor: the class only groups the two callback interfaces.
     */
    private ServiceCallbacks() {
    }

    public interface ConnectionCallbacks extends ClientSettings {
    }

    public interface ConnectionFailedListener extends ClientListener {
    }
}
