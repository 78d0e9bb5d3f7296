package com.raltevo.simple;

/**
 * Mutable holder for one string key and its value.
 */
public class StringPair {
    public String key;
    public String value;
}
