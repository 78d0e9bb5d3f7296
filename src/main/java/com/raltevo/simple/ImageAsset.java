package com.raltevo.simple;

import com.airbnb.lottie.LottieImageAsset;

/**
 * An image that a composition's layers draw: Lottie's image asset.
 */
public class ImageAsset extends LottieImageAsset {
    public ImageAsset(int width, int height, String id, String fileName, String dirName) {
        // Size, id and file location go to LottieImageAsset unchanged.
        super(width, height, id, fileName, dirName);
    }
}
