package com.raltevo.simple;

/** The API request a ClientRegistration belongs to. */
public final class ApiHandle<T> {
}
