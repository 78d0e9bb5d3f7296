// Stand-in for the speech SDK's SpeechSynthesizer (the real one is Android native code that the JVM
// cannot load): SpeakText hands the text to the machine's espeak-ng, which writes the WAV file that
// the AudioConfig names, in the language of the configured voice name ("en-US-...", "ja-JP-...").
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SpeechSynthesizer implements AutoCloseable {
    private final SpeechConfig config;
    private final AudioConfig audioConfig;

    public SpeechSynthesizer(SpeechConfig config, AudioConfig audioConfig) {
        this.config = config;
        this.audioConfig = audioConfig;
    }

    public SpeechSynthesisResult SpeakText(String text) {
        File out = new File(audioConfig.getWavFilePath());
        String error = null;
        for (String voice : espeakVoices(config.getSpeechSynthesisVoiceName())) {
            try {
                if (out.getParentFile() != null) {
                    out.getParentFile().mkdirs();
                }
                Process p = new ProcessBuilder("espeak-ng", "-v", voice, "-w", out.getAbsolutePath(), text == null ? "" : text)
                        .redirectErrorStream(true).start();
                String log = new String(p.getInputStream().readAllBytes());
                if (p.waitFor() == 0 && out.length() > 44) {
                    return new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted, CancellationErrorCode.NoError, null);
                }
                error = "espeak-ng exit " + p.exitValue() + ": " + log;
            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                error = String.valueOf(e);
            }
        }
        out.delete();
        return new SpeechSynthesisResult(ResultReason.Canceled, CancellationErrorCode.RuntimeError, error);
    }

    /** "en-US-JennyNeural" -> espeak-ng voices to try: "en-us", then "en" (Chinese is "cmn"). */
    private static List<String> espeakVoices(String voiceName) {
        List<String> voices = new ArrayList<>();
        if (voiceName == null) {
            return voices;
        }
        String[] parts = voiceName.toLowerCase(Locale.ROOT).split("-");
        String lang = parts[0].equals("zh") ? (voiceName.startsWith("zh-HK") ? "yue" : "cmn") : parts[0];
        if (parts.length > 2 && !lang.equals("cmn") && !lang.equals("yue")) {
            voices.add(lang + "-" + parts[1]);
        }
        voices.add(lang);
        return voices;
    }

    @Override
    public void close() {
    }
}
