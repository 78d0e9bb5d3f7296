/*
 * Loads a drawable resource into an ImageView through Glide, with the request tied to that view;
 * load simply delegates to loadThemedImage.
 */
package com.raltevo.simple

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

class ThemeImageLoader {

    companion object {

        /**
         * 加载主题图片
         * @param imageView ImageView
         * @param resId Int
         */
        fun loadThemedImage(imageView: ImageView?, @DrawableRes resId: Int) {
            // A null view is ignored and no request is started.
            if (imageView == null) {
                return
            }

            // load(resId) 会按请求的 Context 设置主题和资源签名
            val its = Glide.with(imageView).load(resId)

            its.into(imageView)
        }

        fun load(imageView: ImageView?, @DrawableRes resId: Int) = loadThemedImage(imageView, resId)
    }
}
