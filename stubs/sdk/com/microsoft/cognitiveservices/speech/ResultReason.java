// Stand-in for the speech SDK's ResultReason: the outcomes SpeechSynthesizer reports.
package com.microsoft.cognitiveservices.speech;

/**
 * Only two of the SDK's result reasons; its enum has many more.
 */
public enum ResultReason {
    SynthesizingAudioCompleted,
    Canceled
}
