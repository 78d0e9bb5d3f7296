/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.raltevo.simple;

public final class Placeholder3 {}
