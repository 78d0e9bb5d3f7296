package com.raltevo.simple;

public abstract class AbstractTransformer {

    public abstract Object transform(Object value);

    @Override
    public String toString() {
        // The simple class name, then '@', then the hex string from Scope.getHexAddress.
        return this.getClass().getSimpleName() + '@' + Scope.getHexAddress(this);
    }
}
