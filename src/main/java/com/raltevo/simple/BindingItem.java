/*
 * Contract for one item type in a view-holder based list. An item names its layout resource and
 * binds a typed item, or a list of payloads, to a BaseViewHolder. It also receives callbacks when
 * its view is created, attached, detached, recycled or fails to recycle, and onFailedToRecycle
 * returns a boolean to the caller.
 */
package com.raltevo.simple;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public interface BindingItem<T> {
    @LayoutRes
    int getLayoutRes();

    void bindWithPayloads(@NonNull BaseViewHolder viewHolder, int i, @NonNull List<Object> list);

    void onViewAttached(@NonNull BaseViewHolder baseViewHolder);

    void bindItem(@NonNull BaseViewHolder viewHolder, @NonNull T item, int i);

    void onViewDetached(@NonNull BaseViewHolder baseViewHolder);

    void onItemViewCreated(@NonNull View rootView);

    boolean onFailedToRecycle(@NonNull BaseViewHolder viewHolder);

    void onViewCreated(@NonNull BaseViewHolder viewHolder);

    void onViewRecycled(@NonNull BaseViewHolder viewHolder);
}
