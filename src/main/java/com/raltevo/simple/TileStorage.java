package com.raltevo.simple;

public interface TileStorage {
    void put(int i, int i2, GridDividerParams bitmapPool);

    GridDividerParams get(int i, int i2);

    void clear();
}
