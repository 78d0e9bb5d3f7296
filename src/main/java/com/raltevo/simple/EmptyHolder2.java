/*
 * A final class with no members, so it carries no state or behaviour.
 */
package com.raltevo.simple;

public final class EmptyHolder2 {

}
