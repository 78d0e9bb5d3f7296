package com.raltevo.simple;

/** The result ResultWrapper wraps. */
public class BaseResult {
    /**
     * Null ends the chain of causes.
     */
    public final BaseResult cause;

    public BaseResult(BaseResult cause) {
        this.cause = cause;
    }
}
