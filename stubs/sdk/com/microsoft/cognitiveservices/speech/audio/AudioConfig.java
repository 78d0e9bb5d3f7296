// Stand-in for the speech SDK's AudioConfig: names the WAV file that SpeechSynthesizer writes.
package com.microsoft.cognitiveservices.speech.audio;

public final class AudioConfig implements AutoCloseable {
    private final String wavFilePath;

    private AudioConfig(String wavFilePath) {
        this.wavFilePath = wavFilePath;
    }

    public static AudioConfig fromWavFileOutput(String fileName) {
        return new AudioConfig(fileName);
    }

    public String getWavFilePath() {
        return wavFilePath;
    }

    @Override
    public void close() {
    }
}
