/*
 * Keeps the image assets of a Lottie animation and the Context of its host view, and replaces an
 * asset's bitmap under one lock shared by all instances.
 */
package com.raltevo.simple;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;

import java.util.HashMap;
import java.util.Map;

public class LottieImageManager {

    public static final Object LOCK = new Object();
    public final Map<String, ImageResource> imageAssets;
    public final Context context;
    public final String imageAssetFolder;
    @Nullable
    public ImageAssetDelegate imageAssetDelegate;
    public LottieImageManager(Drawable.Callback callback, String imageAssetsFolder, ImageAssetDelegate delegate, Map<String, ImageResource> imageAssets) {
        // Adds a trailing slash to a non-empty folder, e.g. "images" becomes "images/"; null,
        // empty and "images/" stay unchanged.
        if (!TextUtils.isEmpty(imageAssetsFolder) && imageAssetsFolder.charAt(imageAssetsFolder.length() - 1) != '/') {
            imageAssetsFolder = imageAssetsFolder + '/';
        }
        this.imageAssetFolder = imageAssetsFolder;
        // Without a View host there is no Context: the given assets and delegate are dropped and
        // an empty map is kept.
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
            this.context = null;
            return;
        }
        this.context = ((View)callback).getContext();
        this.imageAssets = imageAssets;
        this.imageAssetDelegate = delegate;
    }
    public final Bitmap updateBitmap(String s, @Nullable Bitmap bitmap) {
        synchronized (LottieImageManager.LOCK) {
            // For an id missing from imageAssets, get returns null and this line throws
            // NullPointerException.
            this.imageAssets.get(s).bitmap = bitmap;
            return bitmap;
        }
    }
}
