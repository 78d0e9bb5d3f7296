package com.raltevo.simple;

/** A DelegateCreator; the name the identifier factories implement. */
public interface IdentifierDelegateFactory extends DelegateCreator {
}
