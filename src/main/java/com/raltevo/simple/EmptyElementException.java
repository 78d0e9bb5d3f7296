/*
 * NoSuchElementException subclass that only passes its message to the parent.
 */
package com.raltevo.simple;

import java.util.NoSuchElementException;

public final class EmptyElementException extends NoSuchElementException {
  public EmptyElementException(String message) {
    super(message);
  }
}
