/*
 * Marker interface with no methods, used only as a type tag.
 */
package com.raltevo.simple;

public interface Marker {
}
