/*
 * Empty marker interface with no methods.
 */
package com.raltevo.simple;

public interface MarkerTag {
}
