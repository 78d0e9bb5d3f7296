/*
 * Turns a view click into a coroutine on the fragment's lifecycle scope that runs the camera and
 * storage permission block, with a permission error handler attached to the request.
 */
package com.raltevo.simple

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  相机点击处理
 */
class CameraClickLauncher(private val fragment: CameraTranslationFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val scope = fragment.lifecycleScope
        val request = CoroutineRequest<Any>()
        request.block = CameraStoragePermissionLambda(fragment)
        request.errorHandler = PermissionErrorHandler
        // The request is fully set up before launch because both the context element and the
        // coroutine body receive it.
        scope.launch(CoroutineBlock(CoroutineExceptionHandler, request), block = RequestCoroutine(Dispatchers.Main, request, null))
    }
}
