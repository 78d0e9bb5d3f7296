/*
 * Holds the CLIENT_TELEMETRY feature at version 1 and a one-element array containing it.
 */
package com.raltevo.simple;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] TELEMETRY_FEATURES = {TELEMETRY_FEATURE};
}
