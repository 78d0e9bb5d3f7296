package com.raltevo.simple;

/** How GlobalContextHolder puts a toast on screen. */
public interface ShowStrategy {
}
