/*
 * Final class with no fields or methods; its instances carry no state.
 */
package com.raltevo.simple;

public final class EmptyHolder {
}
