/*
 * Abstract subtype of JobNodeBase that adds no members of its own.
 */
package com.raltevo.simple;

public abstract class BaseComponent extends JobNodeBase {

}
