package com.raltevo.simple;

/**
 * One layer of a composition, by name; describe gives the line that LottieComposition.toString
 * lists for it.
 */
public class LayerConfig {
    public final String name;

    public LayerConfig(String name) {
        this.name = name;
    }

    /**
     * E.g. prefix "  " and name "bg" give "  bg\n".
     */
    public String describe(String prefix) {
        return prefix + name + "\n";
    }
}
