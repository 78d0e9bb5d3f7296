package com.raltevo.simple

/** Source of a result delivered later; CallbackHolder receives it. */
interface AsyncSource {
    interface Callback
}
