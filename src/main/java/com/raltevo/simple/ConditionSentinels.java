package com.raltevo.simple;

/**
 * Holds a shared marker object. Compare by identity, since it is a single instance.
 */
public final class ConditionSentinels {

    /** Sentinel value to propagate or signal that condition is false */
    public static final Object FALSE_CONDITION = new Symbol("CONDITION_FALSE");
}
