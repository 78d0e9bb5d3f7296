// Stand-in for the speech SDK's SpeechSynthesizer (the real one is Android native code that the JVM
// cannot load): SpeakText hands the text to the machine's espeak-ng, which writes the WAV file that
// the AudioConfig names, in the language of the configured voice name ("en-US-...", "ja-JP-...").
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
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
                Process p = new ProcessBuilder("espeak-ng", "-v", voice, "--stdout", text == null ? "" : text).start();
                p.getOutputStream().close();
                byte[] wav = p.getInputStream().readAllBytes();
                String log = new String(p.getErrorStream().readAllBytes());
                int exit = p.waitFor();
                if (exit == 0 && wav.length > 44) {
                    // Streamed output leaves the RIFF and data sizes open: fill them in.
                    ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
                    header.putInt(4, wav.length - 8).putInt(40, wav.length - 44);
                    Files.write(out.toPath(), wav);
                    return new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted, CancellationErrorCode.NoError, null);
                }
                error = "espeak-ng exit " + exit + ", " + wav.length + " bytes: " + log;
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
        // With no voice name, no voice is tried, so this answers Canceled with null details. The
        // SDK speaks in its default voice instead.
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
