// Stand-in for the speech SDK's SpeechSynthesisCancellationDetails: why a synthesis was cancelled.
package com.microsoft.cognitiveservices.speech;

/**
 * Derives the reason from the error code: NoError gives CancelledByUser, any other Error.
 */
public final class SpeechSynthesisCancellationDetails {
    private final SpeechSynthesisResult result;

    private SpeechSynthesisCancellationDetails(SpeechSynthesisResult result) {
        this.result = result;
    }

    public static SpeechSynthesisCancellationDetails fromResult(SpeechSynthesisResult result) {
        return new SpeechSynthesisCancellationDetails(result);
    }

    public CancellationReason getReason() {
        return result.errorCode == CancellationErrorCode.NoError ? CancellationReason.CancelledByUser : CancellationReason.Error;
    }

    public CancellationErrorCode getErrorCode() {
        return result.errorCode;
    }

    public String getErrorDetails() {
        return result.errorDetails;
    }
}
