package com.raltevo.simple;

/** The network a logged event was sent over. */
public abstract class NetworkInfo2 {
}
