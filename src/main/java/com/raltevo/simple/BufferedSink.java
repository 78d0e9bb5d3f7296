/*
 * Declares a byte sink that is both an okio Sink and an NIO WritableByteChannel. Every write
 * method except writeAll returns the sink itself, so calls can be chained, and buffer() exposes an
 * okio Buffer.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink D(int i) throws IOException;

    BufferedSink writeUtf8(String str) throws IOException;

    /**
     * Unlike the other write methods, this one returns a long rather than the sink, so it cannot
     * be chained.
     */
    long writeAll(Source source) throws IOException;

    Buffer buffer();

    BufferedSink N() throws IOException;

    BufferedSink u() throws IOException;

    @Override
    void flush() throws IOException;

    BufferedSink write(ByteString byteString) throws IOException;

    BufferedSink n(int i) throws IOException;

    BufferedSink write(byte[] bArr) throws IOException;

    BufferedSink i0(long j) throws IOException;

    BufferedSink r(int i) throws IOException;

    BufferedSink z(long j) throws IOException;

    BufferedSink write(byte[] bArr, int i, int i2) throws IOException;
}
