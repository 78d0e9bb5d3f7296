package com.raltevo.simple

/** Source of a result delivered later: the OAID clients that bind a service (OaidProvider); CallbackHolder receives it. */
interface AsyncSource {
    /**
     * Adds nothing to OaidProvider.Callback.
     */
    interface Callback : OaidProvider.Callback
}
