/*
 * Empty marker interface; implementing it only tags a class by type.
 */
package com.raltevo.simple;

public interface ConnectivityMarker {
}
