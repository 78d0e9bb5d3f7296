/*
 * Contract for objects reporting an active flag, a label and a count.
 */
package com.raltevo.simple;

public abstract class AbstractMetadata {
    public abstract boolean isActive();

    public abstract String getLabel();

    public abstract int getCount();
}
