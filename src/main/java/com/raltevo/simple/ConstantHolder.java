/*
 * Empty final class with no fields or methods of its own.
 */
package com.raltevo.simple;

public final class ConstantHolder {
}
