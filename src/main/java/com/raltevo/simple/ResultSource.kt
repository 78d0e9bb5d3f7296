package com.raltevo.simple

/** Source of a one-off result; CallbackHolder receives it. */
interface ResultSource {
    interface Callback
}
