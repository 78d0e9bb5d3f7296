/*
 * Empty interface with no members.
 */
package com.raltevo.simple;

public interface Marker4 {
}
