// Stand-in for the speech SDK's CancellationErrorCode.
package com.microsoft.cognitiveservices.speech;

/**
 * Only three of the SDK's error codes; its enum has many more.
 */
public enum CancellationErrorCode {
    NoError,
    BadRequest,
    RuntimeError
}
