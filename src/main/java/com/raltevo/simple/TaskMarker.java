/*
 * Empty marker interface; implementing it only tags a type.
 */
package com.raltevo.simple;

public interface TaskMarker {
}
