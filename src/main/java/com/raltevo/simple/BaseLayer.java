package com.raltevo.simple;

/**
 * Adds nothing to AbstractLayer.
 */
public class BaseLayer extends AbstractLayer {
}
