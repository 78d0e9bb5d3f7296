/*
 * Wraps a stream and counts the bytes each read returns, so a body that ends before contentLength
 * bytes raises an IOException instead of coming back short.
 */
package com.raltevo.simple;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body stream that fails when it ends before the announced content length
 * (-1: length unknown, not checked).
 */
public final class ContentLengthStream extends FilterInputStream {
    public final long contentLength;
    public long readSoFar;

    public ContentLengthStream(InputStream in, long contentLength) {
        super(in);
        this.contentLength = contentLength;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // A single-byte read counts as 1 toward readSoFar; -1 passes end of stream on to check.
        check(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return check(super.read(b, off, len));
    }

    private int check(int read) throws IOException {
        // Example: contentLength 100, 60 bytes read, then -1 throws with expected 100 and read 60;
        // a 0-byte read adds nothing.
        if (read >= 0) {
            readSoFar += read;
        } else if (contentLength >= 0 && readSoFar < contentLength) {
            throw new IOException("Failed to read all expected data, expected: " + contentLength + ", but read: " + readSoFar);
        }
        return read;
    }
}
