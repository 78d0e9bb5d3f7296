/*
 * Base list iterator whose remove, set and add are final and always throw
 * UnsupportedOperationException. Subclasses can therefore only read, and they supply the
 * navigation methods.
 */
package com.raltevo.simple;

import java.util.Iterator;
import java.util.ListIterator;

public abstract  class ReadOnlyIterator implements ListIterator, Iterator {

 @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

}
