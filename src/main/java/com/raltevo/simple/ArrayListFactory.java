/*
 * Pool factory whose create call returns a new, empty ArrayList on every call.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ArrayListFactory implements FactoryPools.Factory {

    @NonNull
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
