package com.raltevo.simple;

import java.io.IOException;

/**
 * An HTTP reply that was not successful, with its status code.
 */
public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(String message, int statusCode, Throwable cause) {
        // The message ends with the code, e.g. "fetch failed, status code: 404".
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
