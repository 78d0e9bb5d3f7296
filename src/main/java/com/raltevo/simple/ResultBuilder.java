package com.raltevo.simple;

/** Collects a TimedResult's values before it is built. */
public class ResultBuilder {
    /**
     * All three are Object and stay null until something sets them.
     */
    public Object time;
    public Object result;
    public Object enabled;
}
