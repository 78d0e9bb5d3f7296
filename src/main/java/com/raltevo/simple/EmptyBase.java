package com.raltevo.simple;

/**
 * Declares no members; subclasses inherit only Object behaviour.
 */
public class EmptyBase {
}
