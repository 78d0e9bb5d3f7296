package com.raltevo.simple;

import com.bumptech.glide.load.engine.Resource;

/**
 * The resource type of the Glide copies: a Glide {@link Resource} under the name they use.
 */
public interface Resource2<Z> extends Resource<Z> {
}
