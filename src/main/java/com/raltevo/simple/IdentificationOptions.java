package com.raltevo.simple;

/** Options of on-device language identification: the lowest confidence a result may have. */
public final class IdentificationOptions {
    /** Results below half confidence come back as "und". */
    public static final IdentificationOptions DEFAULT = new IdentificationOptions(0.5f);

    /**
     * IdentifyLanguageCallable passes this value to the model with each text; DEFAULT holds 0.5.
     */
    public final float confidenceThreshold;

    public IdentificationOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    @Override
    public String toString() {
        return "IdentificationOptions{confidenceThreshold=" + confidenceThreshold + "}";
    }
}
