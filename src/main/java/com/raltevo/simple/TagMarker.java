/*
 * Declares no members, so implementing it adds only the type.
 */
package com.raltevo.simple;

public interface TagMarker {
}
