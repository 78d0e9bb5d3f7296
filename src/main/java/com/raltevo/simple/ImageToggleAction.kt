package com.raltevo.simple

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import com.github.chrisbanes.photoview.PhotoView
import com.raltevo.simple.module.camera.result.CameraResultActivity

/**
 * 图片切换操作类
 * 
 * 实现了函数接口 (View) -> Unit，用于处理图片视图的点击事件。
 * 主要功能是在两种图片状态之间切换：
 * - 显示原始图片（drawable）
 * - 显示占位图片（placeholderDrawable）
 * 
 * 切换后会重新应用给定的变换矩阵（Matrix）。
 * 
 * @param it CameraResultActivity 的实例，用于切换点击状态
 * @param drawable 原始图片的 Drawable 对象
 * @param photoView 图片视图组件
 * @param matrix 图片的变换矩阵，用于控制图片的缩放和平移
 */
class ImageToggleAction(
    val it: CameraResultActivity,
    val drawable: Drawable?,
    val photoView: PhotoView,
    val matrix: Matrix?
): (View) -> Unit {
    
    /**
     * 当用户点击图片时调用此方法
     * 
     * 该方法会在用户点击图片视图时被触发，执行以下操作：
     * 1. 切换点击状态（0->1 或 1->0）
     * 2. 根据新状态选择要显示的图片
     * 3. 更新图片视图显示的 Drawable
     * 4. 重新应用变换矩阵
     * 
     * @param it 被点击的视图实例
     */
    override fun invoke(it: View) {
        // 切换点击状态：在状态 0 和 1 之间切换
        this.it.singleClickTime = 1 - this.it.singleClickTime

        // 根据点击状态选择要显示的图片
        // 当 singleClickTime == 1 时显示占位图片，否则显示原始图片
        val currentDrawable =
            when (this.it.singleClickTime) {
                // singleClickTime is flipped before this check, so the first click, from 0 to 1,
                // shows the placeholder image.
                1 -> this.it.placeholderDrawable
                else -> drawable
            } ?: return  // 如果图片为空，直接返回

        // 更新图片视图并应用新的变换矩阵
        photoView.apply {
            // 设置新的图片
            this.setImageDrawable(currentDrawable)
            
            // 获取 attacher 并重新应用变换矩阵
            attacher.apply {
                // 确保变换矩阵不为空
                requireNotNull(this@ImageToggleAction.matrix) { "Matrix cannot be null" }
                
                // 如果图片存在，则更新变换矩阵
                imageView.drawable?.let {
                    // The same saved matrix is reapplied on every toggle, so zoom and pan stay
                    // fixed when the image switches. Any pan done since the matrix was captured is
                    // discarded.
                    suppMatrix.set(this@ImageToggleAction.matrix)  // 设置变换矩阵
                    update()                 // 应用更新
                }
            }
        }
    }
}
