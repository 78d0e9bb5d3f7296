/*
 * Tap-to-focus for the camera preview. On touch down it records the point in shared FloatRefs,
 * flashes a focus marker popup, plays a click sound and asks the camera to focus and meter there.
 * On touch up it resets the point to 0.
 */
package com.raltevo.simple

import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.universal.translator.R
import kotlin.jvm.internal.Ref

internal class ZoomTouchListener(
    private val touchX: Ref.FloatRef,
    private val touchY: Ref.FloatRef,
    private val fragment: CameraTranslationFragment,
    private val previewView: PreviewView
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录触摸点的坐标
                touchX.element = event.x
                touchY.element = event.y
                val x = touchX.element.toInt()
                val y = touchY.element.toInt()
                // lastOrientation is used here as the cached marker size in pixels, where 0 means
                // it has not been computed yet, so the 60 dp conversion runs only once.
                if (fragment.lastOrientation == 0) {
                    // 计算60dp对应的像素值（1英寸=160 dpi）
                    fragment.lastOrientation = ScreenUtils.dpToPx(60f)
                }
                val popupWindow = PopupWindow(fragment.lastOrientation, fragment.lastOrientation).apply {
                    contentView = ImageView(previewView.context).apply {
                        setImageResource(R.drawable.ic_camera_take_photo_focus)
                    }
                }

                // 调整位置以确保PopupWindow始终位于点之下
                val popupOffset = fragment.lastOrientation / 2
                popupWindow.animationStyle = R.style.TapPopupAnimation
                // The marker is shifted left by half its size and down by half its size. For
                // example, with a 180 px marker and a tap at (300, 400) the offsets are (210,
                // 490).
                popupWindow.showAsDropDown(previewView, x - popupOffset, y + popupOffset)
                // 自动消失PopupWindow
                previewView.postDelayed({ popupWindow.dismiss() }, 600)
                // 触发点击音效
                previewView.playSoundEffect(SoundEffectConstants.CLICK)

                // The preview's metering point factory converts the tap's view coordinates into a
                // point the camera can focus on.
                val action = FocusMeteringAction.Builder(
                    previewView.meteringPointFactory.createPoint(touchX.element, touchY.element)
                ).build()
                // Without a bound camera the focus request is skipped, but the marker and click
                // sound still appear.
                fragment.camera?.cameraControl?.startFocusAndMetering(action)
                // Consuming ACTION_DOWN is needed so that this listener also receives the matching
                // ACTION_UP.
                true
            }
            MotionEvent.ACTION_UP -> {
                // 清除触摸点的坐标
                touchX.element = 0f
                touchY.element = 0f
                true
            }
            else -> v.performClick()
        }
    }
}
