/*
 * A ValueFactory that ignores the ServiceLocator and returns, from every create call, the same
 * object given at construction.
 */
package com.raltevo.simple;

public final class ConstantValueFactory implements ValueFactory {
    public final Object value;

    public ConstantValueFactory(Object value) {
        this.value = value;
    }

    @Override // com.raltevo.simple.ValueFactory
    public Object create(ServiceLocator serviceLocator) {
        return this.value;
    }
}
