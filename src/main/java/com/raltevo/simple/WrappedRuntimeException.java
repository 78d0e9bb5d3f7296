/*
 * Unchecked exception that carries a message and the cause it wraps.
 */
package com.raltevo.simple;

@SuppressWarnings("serial")
public final class WrappedRuntimeException extends RuntimeException {

  public WrappedRuntimeException(String msg, Throwable cause) {
    super(msg, cause);
  }

}
