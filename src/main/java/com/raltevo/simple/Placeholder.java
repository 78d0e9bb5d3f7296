/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.raltevo.simple;

public final class Placeholder {}
