package com.raltevo.simple;

/** A NetworkInfo2; the name NetworkConnectionInfo extends. */
public abstract class NetworkInfo extends NetworkInfo2 {
}
