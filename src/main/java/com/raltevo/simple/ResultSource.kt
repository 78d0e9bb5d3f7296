package com.raltevo.simple

/** Source of a one-off result: the OAID clients that answer at once (IdentifierSource); CallbackHolder receives it. */
interface ResultSource {
    /**
     * Adds nothing to IdentifierSource.Callback; it only gives that type this name.
     */
    interface Callback : IdentifierSource.Callback
}
