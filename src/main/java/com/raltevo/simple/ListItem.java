package com.raltevo.simple;

/** One component that a registrar (ItemSource, ItemSource2) lists. */
public final class ListItem<T> {
}
