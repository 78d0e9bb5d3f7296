/*
 * Callback that receives a status flag and two non-null string lists, entities and terms.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import java.util.List;

public interface ListsCallback {
    void onResult(boolean status, @NonNull List<String> entities, @NonNull List<String> terms);
}
