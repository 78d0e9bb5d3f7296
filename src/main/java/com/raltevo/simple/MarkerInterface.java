package com.raltevo.simple;

/**
 * An empty interface that declares no methods.
 */
public interface MarkerInterface {}
