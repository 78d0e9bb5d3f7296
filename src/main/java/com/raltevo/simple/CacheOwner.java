package com.raltevo.simple;

/** The owner an LruStringCache is made for. */
public interface CacheOwner {
}
