/*
 * Appends an int and a string to the caller's builder, which it changes, and returns the builder's
 * whole contents.
 */
package com.raltevo.simple;

public final class StringAppender3 {

  public static String appendIntAndString(StringBuilder msg, int start, String end) {
    msg.append(start);
    msg.append(end);

    return msg.toString();
  }
}
