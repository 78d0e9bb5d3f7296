/*
 * Turns each app bar offset change into two flags, expanded and collapsed, and writes them onto
 * the owner, which must also be a ScrollState.
 */
package com.raltevo.simple;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ScrollStateHolder owner;

    public AppBarOffsetListener(ScrollStateHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ScrollStateHolder owner = this.owner;
        boolean expanded = verticalOffset >= 0;
        // The offset runs from 0 down to minus the scroll range; with a range of 200, an offset of
        // -200 gives 200 + -200 = 0, which counts as collapsed.
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        ScrollState state = (ScrollState) owner;
        state.expanded = expanded;
        state.collapsed = collapsed;
    }
}
