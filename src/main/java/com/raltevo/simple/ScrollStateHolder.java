package com.raltevo.simple;

/** What AppBarOffsetListener reports the app bar's scroll state to. */
public interface ScrollStateHolder {
}
