/*
 * Final class with no fields or methods; it carries no state or behaviour.
 */
package com.raltevo.simple;

public final class EmptyPlaceholderC {}
