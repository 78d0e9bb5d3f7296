/*
 * Immutable JobNode that reports only a fixed active flag and no default request; toString prints
 * Empty{Active} or Empty{New}.
 */
package com.raltevo.simple;

public final class EmptyValue implements JobNode {
    public final boolean active;

    public EmptyValue(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public ChildList getDefaultRequest() {
        return null;
    }

    @Override
    public String toString() {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
