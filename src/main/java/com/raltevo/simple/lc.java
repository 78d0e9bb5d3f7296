package com.raltevo.simple;

/** Client info of a log request: the client type and the Android client info. */
public abstract class lc {
    /**
     * Declared as Object, so each caller has to cast the value to the type it expects.
     */
    public abstract Object getClientType();

    public abstract Object getAndroidClientInfo();
}
