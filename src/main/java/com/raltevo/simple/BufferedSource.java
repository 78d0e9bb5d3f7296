/*
 * Declares a buffered byte reader that is both a Source and a ReadableByteChannel. It has calls to
 * test or demand available bytes and to read raw bytes, byte strings, strings, lines, and numbers
 * written as decimal or hex text. Others search and compare ranges, pick among options, peek ahead
 * and drain into a Sink. Reads declare IOException, while peek, inputStream, buffer and getBuffer
 * do not.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Sink;
import okio.Source;

public interface BufferedSource extends Source, ReadableByteChannel {
    ByteString readByteString(long byteCount) throws IOException;

    String readUtf8LineStrict(long limit) throws IOException;

    void readFully(Buffer sink, long byteCount) throws IOException;

    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    int select(Options options) throws IOException;

    long readHexadecimalUnsignedLong() throws IOException;

    BufferedSource peek();

    /**
     * Kept beside getBuffer(); the annotation warns Kotlin callers and points them to the buffer
     * property.
     */
    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "moved to val: use getBuffer() instead", replaceWith = @ReplaceWith(expression = "buffer", imports = {}))
    Buffer buffer();

    String readUtf8LineStrict() throws IOException;

    void skip(long byteCount) throws IOException;

    byte[] readByteArray() throws IOException;

    long indexOf(ByteString bytes) throws IOException;

    Buffer getBuffer();

    ByteString readByteString() throws IOException;

    /**
     * request reports a shortage through its boolean result, whereas require returns nothing and
     * can only signal one by throwing.
     */
    boolean request(long byteCount) throws IOException;

    long readDecimalLong() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    String readString(Charset charset) throws IOException;

    InputStream inputStream();

    byte readByte() throws IOException;

    void readFully(byte[] sink) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    long readAll(Sink sink) throws IOException;
}
