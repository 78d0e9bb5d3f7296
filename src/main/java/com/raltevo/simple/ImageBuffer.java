package com.raltevo.simple;

/**
 * Encoded image bytes that ImageResourceDecoder decodes into a bitmap.
 */
public interface ImageBuffer {
    /**
     * The complete encoded image, not decoded pixels.
     */
    byte[] getData();
}
