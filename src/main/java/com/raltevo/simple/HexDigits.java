/*
 * The sixteen lowercase hex characters, indexed by nibble value 0 to 15.
 */
package com.raltevo.simple;

public final class HexDigits {
    public static final char[] digits = "0123456789abcdef".toCharArray();
}
