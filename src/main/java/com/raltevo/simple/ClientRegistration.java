package com.raltevo.simple;

/**
 * Immutable holder that groups a client, an int slot and an ApiHandle request.
 */
public final class ClientRegistration {

    public final com.google.android.gms.common.api.internal.j client;
    public final int slot;
    public final ApiHandle<?> request;

    public ClientRegistration(com.google.android.gms.common.api.internal.j client, int slot, ApiHandle<?> request) {
        this.client = client;
        this.slot = slot;
        this.request = request;
    }

}
