package com.raltevo.simple;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines ending in LF or CRLF through an 8192-byte buffer. Only a charset equal to
 * CharsetUtil.SUPPORTED_CHARSET is accepted; a null charset throws NullPointerException.
 */
public class LineReader implements Closeable {
    private static final int BUFFER_SIZE = 8192;

    public final InputStream inputStream;

    public final Charset charset;

    public byte[] buffer;

    public int bufferPos;

    public int bufferLimit;


    public LineReader(InputStream inputStream, Charset charset) {
        if (charset == null) throw new NullPointerException();
        if (!charset.equals(CharsetUtil.SUPPORTED_CHARSET)) throw new IllegalArgumentException("Unsupported encoding");
        this.inputStream = inputStream;
        this.charset = charset;
        this.buffer = new byte[BUFFER_SIZE];
    }

    public final void fillBuffer() throws IOException {
        int result = inputStream.read(buffer, 0, buffer.length);

        // End of stream always throws EOFException, even when part of a line has already been
        // collected, so a last line with no LF is never returned.
        if (result == -1) throw new EOFException();
        bufferPos = 0;
        bufferLimit = result;
    }


    public String readLine() throws IOException {
        // Locks on the stream so readLine and close cannot run at the same time.
        synchronized (inputStream) {
            if (buffer == null) throw new IOException("LineReader is closed");

            // Read more data if we are at the end of the buffered data
            if (bufferPos >= bufferLimit) {
                fillBuffer();
            }
            // Try to find LF in the buffered data and return the line if successful
            for (int i = bufferPos; i != bufferLimit; i++) {
                if (buffer[i] == '\n') {
                    // Drops a CR just before the LF. This only looks inside the current buffer;
                    // lines that span refills have a trailing CR stripped by the toString override
                    // below.
                    int lineEnd = (i != bufferPos && buffer[i - 1] == '\r' ? i - 1 : i);
                    String res = new String(buffer, bufferPos, lineEnd - bufferPos, charset.name());
                    bufferPos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferLimit - bufferPos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r' ? count - 1 : count);
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset, this will never happen
                    }
                }
            };

            while (true) {
                out.write(buffer, bufferPos, bufferLimit - bufferPos);
                // Marks the buffer as empty before the refill. If fillBuffer throws, the bytes
                // already copied into out are not returned again by a later call.
                bufferLimit = -1;  // Force a read
                fillBuffer();

                // Try to find LF in the buffered data and return the line if successful
                for (int i = bufferPos; i != bufferLimit; i++) {
                    if (buffer[i] == '\n') {
                        if (i != bufferPos) out.write(buffer, bufferPos, i - bufferPos);
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            if (buffer != null) {
                // A null buffer marks the reader closed, so a second close does nothing.
                buffer = null;
                inputStream.close();
            }
        }
    }

}
