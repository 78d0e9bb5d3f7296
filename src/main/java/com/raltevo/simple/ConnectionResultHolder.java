/*
 * Immutable pairing of a non-null ConnectionResult with an int code.
 */
package com.raltevo.simple;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

/**
 * Pairs a connection result with an int code.
 */
public final class ConnectionResultHolder {

    public final ConnectionResult result;
    public final int errorCode;

    public ConnectionResultHolder(ConnectionResult result, int errorCode) {
        // A null result fails at once with a NullPointerException whose message is null reference.
        Objects.requireNonNull(result, "null reference");
        this.result = result;
        this.errorCode = errorCode;
    }
}
