/*
 * Holds a unique marker object that is compared by identity.
 */
package com.raltevo.simple;

import kotlin.jvm.JvmField;

public final class DecisionSentinels {
    @JvmField
    public static final Object NO_DECISION = new Symbol("NO_DECISION");
}
