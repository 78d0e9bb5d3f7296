/*
 * Marker interface with no methods, implemented only as a type tag.
 */
package com.raltevo.simple;

public interface ConfigTag {
}
