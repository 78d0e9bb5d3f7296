package com.raltevo.simple;

/**
 * The layer type that BaseLayer extends.
 */
public class AbstractLayer {
}
