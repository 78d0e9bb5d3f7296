/*
 * Declares an empty sealed class that is visible only within its module.
 */
package com.raltevo.simple

internal sealed class PrivateConstructorBase
