package com.raltevo.simple;

/**
 * The layer a ContentModel builds.
 */
public interface ContentLayer {
}
