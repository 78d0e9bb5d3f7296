package com.raltevo.simple

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.raltevo.simple.module.camera.result.CameraResultActivity

/**
 * The translated image in the photo view: once loaded it is what the screen toggles to and saves.
 */
class PhotoLoadListener(private val activity: CameraResultActivity) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // false lets Glide go on with its usual failure handling.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Kept before returning false, so Glide still puts the drawable on the target.
        activity.placeholderDrawable = resource
        return false
    }
}
