package com.raltevo.simple;

public abstract class AbstractTransformer {

    public abstract Object transform(Object value);

    @Override
    public String toString() {
        // The simple class name, then '@', then the hex string from IdentityUtil.getIdentityHash.
        return this.getClass().getSimpleName() + '@' + IdentityUtil.getIdentityHash(this);
    }
}
