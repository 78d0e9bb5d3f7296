/*
 * Flow of values whose current value can be read and replaced.
 */
package com.raltevo.simple;

public interface MutableStateValue<T> extends DataFlow<T>, PredicateFlow<T> {

    void setValue(T value);

    /**
     * 获取当前最新的值（支持读取）
     */
    T getValue();
}
