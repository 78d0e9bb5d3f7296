/*
 * Implements Glide's LifecycleListener with empty callbacks, so start, stop and destroy events
 * cause no action.
 */
package com.raltevo.simple;

import com.bumptech.glide.manager.LifecycleListener;

public class NoOpLifecycleListener implements LifecycleListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
