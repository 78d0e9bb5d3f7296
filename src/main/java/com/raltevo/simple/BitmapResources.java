package com.raltevo.simple;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * Bitmap resources for the Glide copies, made by Glide's own resource classes.
 */
public final class BitmapResources {

    /** A BitmapDrawable resource over the bitmap resource; null for null. */
    @Nullable
    public static Resource2<BitmapDrawable> toBitmapDrawable(@NonNull Resources resources, @Nullable Resource2<Bitmap> bitmap) {
        // Glide's obtain returns null for a null bitmap resource, and wrap passes that null on.
        return wrap(LazyBitmapDrawableResource.obtain(resources, bitmap));
    }

    /** Decodes encoded bytes into a pooled bitmap resource; null when they are no image. */
    @Nullable
    public static Resource2<Bitmap> decode(byte[] data, @NonNull BitmapPool pool) {
        // data must not be null, because its length is read first. Undecodable bytes give a null
        // bitmap, which obtain turns into a null resource.
        return wrap(BitmapResource.obtain(BitmapFactory.decodeByteArray(data, 0, data.length), pool));
    }

    /**
     * Presents a Glide resource as a Resource2 by forwarding every call. A null resource stays
     * null, so an obtain result can be passed straight in.
     */
    @Nullable
    public static <Z> Resource2<Z> wrap(@Nullable final Resource<Z> resource) {
        if (resource == null) {
            return null;
        }
        return new Resource2<Z>() {
            @NonNull
            @Override
            public Class<Z> getResourceClass() {
                return resource.getResourceClass();
            }

            @NonNull
            @Override
            public Z get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                // Recycling the wrapper recycles the wrapped resource, so get() must not be used
                // afterwards.
                resource.recycle();
            }
        };
    }
}
