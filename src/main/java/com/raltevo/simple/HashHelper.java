package com.raltevo.simple;

public final class HashHelper {

    // Adds the string's hash to the running value and scales the sum.
    public static int combine(String str, int result, int multiplier) {
        // Overflow wraps silently. For example, "a" (hash 97), result 1 and multiplier 31 give
        // 3038. A null str throws NullPointerException.
        return ((str.hashCode() + result) * multiplier);
    }
}
