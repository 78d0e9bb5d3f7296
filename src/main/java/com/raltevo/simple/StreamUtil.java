/*
 * Reads fixed-length byte strings and 4-byte big-endian ints from a stream, reusing one static
 * scratch buffer across calls.
 */
package com.raltevo.simple;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

  // Scratch buffer shared between calls; a fresh one is made while it is taken.
  public static byte[] sharedBuffer = new byte[8];

  public static String readString(InputStream inputStream, int length) throws IOException {
    StringBuilder builder = new StringBuilder(length);
    for (int i = 0; i < length; i++) {
      // Each byte becomes one char in the range 0 to 255.
      builder.append((char) (inputStream.read() & 0xFF));
    }
    return builder.toString();
  }

  public static int readIntBigEndian(InputStream inputStream) throws IOException {
    byte[] bytes;
    synchronized (StreamUtil.class) {
      bytes = sharedBuffer;
      // Nulling the field while the buffer is in use makes a concurrent caller allocate its own
      // array rather than share this one.
      sharedBuffer = null;
      if (bytes == null) {
        bytes = new byte[8];
      }
    }
    int result = 0;
    int length = 4;
    if (inputStream.read(bytes, 0, length) == length) {
      for (int i = 0; i < length; i++) {
        // Shifts earlier bytes up, e.g. bytes 00 00 01 02 give 258; a short read leaves the result
        // at 0.
        result = (result << 8) | (bytes[i] & 0xFF);
      }
    }
    synchronized (StreamUtil.class) {
      if (bytes.length == 8) {
        sharedBuffer = bytes;
      }
    }
    return result;
  }

}
