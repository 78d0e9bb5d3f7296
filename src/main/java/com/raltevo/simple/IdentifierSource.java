package com.raltevo.simple;

import android.content.Context;

/** An OAID client that answers through a callback. */
public interface IdentifierSource extends IdProvider {
    /**
     * Nothing is returned here; the id, or the lack of support, arrives through callback.
     */
    void fetchIdentifier(Context context, Callback callback);

    interface Callback {
        void respond(boolean supported, String id);
    }
}
