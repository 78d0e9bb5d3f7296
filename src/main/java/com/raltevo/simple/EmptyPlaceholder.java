/*
 * Final class with no members or behavior.
 */
package com.raltevo.simple;

public final class EmptyPlaceholder {}
