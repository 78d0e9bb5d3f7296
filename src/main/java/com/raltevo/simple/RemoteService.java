package com.raltevo.simple;

/** A service class that RemoteServiceRegistry maps to its provider. */
public interface RemoteService {
}
