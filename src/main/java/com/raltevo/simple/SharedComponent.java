package com.raltevo.simple;

/** The process-wide component GlobalState keeps. */
public final class SharedComponent {
}
