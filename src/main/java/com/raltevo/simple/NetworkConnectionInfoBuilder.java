package com.raltevo.simple;

/** Builder that a NetworkConnectionInfo is made from. */
public final class NetworkConnectionInfoBuilder {
}
