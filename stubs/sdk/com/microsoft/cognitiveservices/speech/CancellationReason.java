// Stand-in for the speech SDK's CancellationReason.
package com.microsoft.cognitiveservices.speech;

public enum CancellationReason {
    Error,
    EndOfStream,
    CancelledByUser
}
