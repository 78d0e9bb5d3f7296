package com.raltevo.simple;

import com.airbnb.lottie.animation.content.Content;

/**
 * A piece of animation content: Lottie's {@link Content} under the name the copies use.
 */
public interface Resource extends Content {
}
