package com.raltevo.simple;

/** Starts a StringBuilder holding the given parts, one after another. */
public final class ConcatHelper {
    private ConcatHelper() {
    }

    /**
     * No parts give an empty builder, and a null part is appended as "null".
     */
    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
