/*
 * A ValueFactory shared through a static instance; its create ignores the ServiceLocator and
 * returns a new ThickLanguageIdentifierFactory on each call.
 */
package com.raltevo.simple;

public final class EmptyResponseFactory implements ValueFactory {
    public static final EmptyResponseFactory instance = new EmptyResponseFactory();

    @Override // com.raltevo.simple.ValueFactory
    public final Object create(ServiceLocator serviceLocator) {
        return new ThickLanguageIdentifierFactory();
    }
}
