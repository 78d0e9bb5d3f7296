/*
 * Abstract supplier of a non-null list of ListItem objects.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class ItemSource {
    @NonNull
    public abstract List<ListItem> getItems();
}
