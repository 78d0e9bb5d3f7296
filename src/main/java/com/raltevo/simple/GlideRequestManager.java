/*
 * Subclasses Glide's RequestManager without adding behavior; the constructor passes the Glide
 * instance, lifecycle, request tree node and context straight to it, so its requests follow that
 * lifecycle.
 */
package com.raltevo.simple;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's request manager, as held by SupportRequestManagerFragment.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
