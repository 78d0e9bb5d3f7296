package com.raltevo.simple;

import android.content.Context;

/** An OAID client that binds a maker's service and answers through a callback. */
public interface OaidProvider extends IdProvider {
    void retrieveDeviceId(Context context, Callback callback);

    /**
     * Adds nothing: it takes the same answer as IdentifierSource.Callback.
     */
    interface Callback extends IdentifierSource.Callback {
    }
}
