// Stand-in for the speech SDK's SpeechConfig (the real SDK ships only Android native code): it keeps
// the subscription placeholder, the region and the synthesis voice name that SpeechSynthesizer reads.
package com.microsoft.cognitiveservices.speech;

public final class SpeechConfig implements AutoCloseable {
    private final String subscriptionKey;
    private final String region;
    private String voiceName;

    private SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    /**
     * Unlike the SDK, a null or blank key or region passes unchecked.
     */
    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(subscriptionKey, region);
    }

    public void setSpeechSynthesisVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getSpeechSynthesisVoiceName() {
        return voiceName;
    }

    @Override
    public void close() {
    }
}
