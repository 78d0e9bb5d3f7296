/*
 * Handles a failed Lottie composition load: network-type exceptions are logged as warnings, and
 * any other error is rethrown as an IllegalStateException that wraps it.
 */
package com.raltevo.simple;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

import com.airbnb.lottie.LottieListener;

public final class CompositionErrorHandler implements LottieListener {
    public static final CompositionErrorHandler INSTANCE = new CompositionErrorHandler();

    @Override
    public final void onResult(Object obj) {
        // The listener is untyped, so a result that is not a Throwable would fail this cast with
        // ClassCastException.
        Throwable th = (Throwable) obj;
        // Network failures are only logged; anything else means the composition could not be parsed.
        boolean isNetworkException = th instanceof SocketException || th instanceof ClosedChannelException
                || th instanceof InterruptedIOException || th instanceof ProtocolException
                || th instanceof SSLException || th instanceof UnknownHostException
                || th instanceof UnknownServiceException;
        if (!isNetworkException) {
            // Thrown from onResult, so it reaches whatever code delivered the failure.
            throw new IllegalStateException("Unable to parse composition", th);
        }
        LottieLogger.warning("Unable to load composition.", th);
    }
}
