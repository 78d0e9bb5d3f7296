/*
 * Mutable int holder that is set at construction and changed through its public field.
 */
package com.raltevo.simple;

public class RetryCounter {

    public int count;

    public RetryCounter(int count) {
        this.count = count;
    }

}
