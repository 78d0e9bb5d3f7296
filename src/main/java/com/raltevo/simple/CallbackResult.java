package com.raltevo.simple;

/** The outcome a Callback2 receives. */
public final class CallbackResult {
}
