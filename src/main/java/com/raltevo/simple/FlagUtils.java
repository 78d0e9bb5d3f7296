package com.raltevo.simple;

/** Reads tuning values from system properties. */
public final class FlagUtils {
    /** The int property propertyName, defaultValue when unset; a value outside minValue..maxValue is refused. */
    public static int systemProp(String propertyName, int defaultValue, int minValue, int maxValue) {
        String text = System.getProperty(propertyName);
        if (text == null) return defaultValue;
        // Surrounding spaces are dropped; non-numeric text throws NumberFormatException and does
        // not fall back to defaultValue.
        int value = Integer.parseInt(text.trim());
        // Both bounds are inclusive.
        if (value < minValue || value > maxValue) {
            throw new IllegalStateException("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + "'");
        }
        return value;
    }
}
