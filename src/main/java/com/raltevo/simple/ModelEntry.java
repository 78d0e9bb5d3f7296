/*
 * Pairs a model class with the Scorer given at construction, which is stored in the Object-typed
 * factory field.
 */
package com.raltevo.simple;

public final class ModelEntry {
    public Object factory;
    public Class<?> modelClass;

    public ModelEntry(Class cls, Scorer scorer) {
        this.modelClass = cls;
        this.factory = scorer;
    }
}
