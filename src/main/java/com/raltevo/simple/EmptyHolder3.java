/*
 * Final class with no fields or methods beyond those of Object.
 */
package com.raltevo.simple;

public final class EmptyHolder3 {
}
