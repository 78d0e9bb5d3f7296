/*
 * Stores Grid objects under two int keys, with lookup and clearing.
 */
package com.raltevo.simple;

public interface TileStorage {
    void put(int i, int i2, Grid bitmapPool);

    Grid get(int i, int i2);

    void clear();
}
