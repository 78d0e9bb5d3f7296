/*
 * Runs a camera screen. It shows a CameraX preview, checks the camera permission, lets the user
 * switch the torch, and saves photos to a timestamped PNG file. onViewCreated2 wires the click
 * actions and then starts a permission request coroutine. Only when the permission is granted does
 * that coroutine call setupPreview, bindCaptureClick and toggleFlash and enable the orientation
 * listener. The nullable fields imageCapture, camera and cameraProvider are shared between the
 * capture, torch and teardown code. Each of those paths does nothing when its field is still null.
 */
package com.raltevo.simple.module.camera.preview

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.RotateAnimation
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.raltevo.simple.ActivityCallbackAdapter
import com.raltevo.simple.BaseBindingFragment
import com.raltevo.simple.CallbackHolder
import com.raltevo.simple.CameraClickLauncher
import com.raltevo.simple.CameraPermissionCallback
import com.raltevo.simple.CameraTranslationBinding
import com.raltevo.simple.ConfirmDialog
import com.raltevo.simple.CoroutineRequest
import com.raltevo.simple.CoroutineScopes
import com.raltevo.simple.DispatcherProvider
import com.raltevo.simple.FinishActivityAction3
import com.raltevo.simple.NetChangeRunnable
import com.raltevo.simple.OrientationCallback
import com.raltevo.simple.PermissionChecker
import com.raltevo.simple.PermissionDialogBuilder
import com.raltevo.simple.PermissionRequestContract
import com.raltevo.simple.PermissionRequester
import com.raltevo.simple.RequestCoroutine
import com.raltevo.simple.RequestExceptionHandler
import com.raltevo.simple.ScreenOrientationListener
import com.raltevo.simple.SingleThreadExecutorHolder
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.TtsTempDirHelper
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipManager
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.raltevo.simple.setOnClick
import com.universal.translator.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.io.File

class CameraTranslationFragment : BaseBindingFragment<CameraTranslationBinding>() {

    var imageCapture: ImageCapture? = null
    var cameraProvider: ProcessCameraProvider? = null
    var viewModel: CameraTranslationViewModel? = null
    var flashState = DEFAULT_VALUE
    var rotateAnimation: RotateAnimation? = null
    var camera: Camera? = null
    var orientationListener: ScreenOrientationListener? = null
    /**
     * Starts at DEFAULT_VALUE, the same starting value as flashState.
     */
    var lastOrientation = DEFAULT_VALUE

    // 实际预览的宽高
    var previewWidth = 1080
    /**
     * These start at 1080 by 1920, a portrait 9:16 size.
     */
    var previewHeight = 1920

    override val layoutId: Int get() = R.layout.fragment_camera_translation_layout

    override fun onViewCreated2(view: View, savedInstanceState: Bundle?) {
        // The ViewModelProvider is keyed on this fragment, so the view model is scoped to the
        // fragment and not to the activity.
        viewModel = ViewModelProvider(this)[CameraTranslationViewModel::class.java]
        lifecycleScope.launch(block = CameraLifecycleCollector(this@CameraTranslationFragment))
        ViewCompat.setOnApplyWindowInsetsListener(view, CallbackHolder(this))
        binding?.backButton?.setOnClick(action = FinishActivityAction3(this))
        binding?.previewLayout?.cameraButton?.setOnClick(action = CameraClickLauncher(this))
        binding?.albumButton?.setOnClick(action = AlbumButtonClickAction(this))
        binding?.titleText?.setOnClick(action = TitleTextClickAction(this))
        binding?.textButton?.setOnClick(action = TextButtonClickAction(this))

        context?.let {
            // The listener is built only when a context is attached. Otherwise it stays null and
            // every later enable or disable call on it is skipped.
            orientationListener = ScreenOrientationListener(it, OrientationCallback(this))
        }
        val dispatcher = DispatcherProvider.instance
        val request = CoroutineRequest<Unit>()
        // 有相机权限时初始化预览，否则弹出权限说明
        request.block = {
            if (PermissionChecker.isGranted(context, Manifest.permission.CAMERA)) {
                // These run only after the permission check passes, so the capture and flash
                // buttons get no handlers while the camera is unavailable.
                setupPreview()
                bindCaptureClick()
                toggleFlash()
                orientationListener?.enable()
            } else {
                val builder = PermissionDialogBuilder.create(
                    R.string.ts_permission_camera_tag, R.string.ts_permission_camera_dec
                )
                builder.show(
                    childFragmentManager, object : ConfirmDialog.PermissionDialogListener {
                        override fun onConfirm(dialog: PermissionDialogBuilder) {
                            // The permission request runs in the application-wide scope instead of
                            // lifecycleScope, and the status background is made visible first.
                            CoroutineScopes.appScope.launch(CoroutineScopes.appContext + DispatcherProvider.instance) {
                                binding?.statusBgView?.visibility = View.VISIBLE
                                PermissionRequester(dialog)
                                    .withPermission(Manifest.permission.CAMERA).onResult(
                                        CameraPermissionCallback(this@CameraTranslationFragment, dialog, 0)
                                    )
                            }
                        }
                    })
                // Makes the else branch evaluate to Unit, matching the CoroutineRequest<Unit> type
                // of the block.
                Unit
            }
        }
        // The toast is the onError action. The request is handed to both RequestCoroutine and
        // RequestExceptionHandler.
        request.onError = { ToastUtils.show(R.string.ts_permission_error) }
        lifecycleScope.launch(
            RequestExceptionHandler(CoroutineExceptionHandler.Key, request),
            block = RequestCoroutine(dispatcher, request, null)
        )
    }

    fun toggleFlash() {
        binding?.previewLayout?.flashButton?.setOnClick {
            // Flips between 0 and 1: 0 becomes 1 (torch on, open icon), and 1 becomes 0 (torch
            // off, plain icon).
            flashState = 1 - flashState
            val resId = if (flashState == 0) {
                R.drawable.ic_camera_flash
            } else {
                R.drawable.ic_camera_flash_open
            }
            binding?.previewLayout?.flashButton?.setImageResource(resId)
            // If camera is still null, the icon and flashState still change but the torch is not
            // touched, so the two can fall out of step.
            camera?.cameraControl?.enableTorch(flashState == 1)
        }
    }

    fun setupPreview() {
        binding?.previewLayout?.previewView?.let { previewView ->
            previewView.post(NetChangeRunnable(this, previewView))
        }
    }

    fun bindCaptureClick() {
        binding?.previewLayout?.captureButton?.setOnClick(2000L) { v ->
            val isVip = UserPrefs.getInstance().isVip
            // Users who are not VIP never reach the capture code. Users whose VipManager reports a
            // subscription go to the single-item page, and all others go to the multi-product
            // page. Both pages get fromSource "camera_translator".
            if (!isVip) {
                if (VipManager.instance.isSubscribed()) {
                    v.context?.let {
                        val intent = Intent(it, VipSingleItemActivity::class.java)
                        intent.putExtra("fromSource", "camera_translator")
                        it.startActivity(intent)
                    }
                } else {
                    v.context?.let {
                        val intent = Intent(it, NewMultipleProductActivity::class.java)
                        intent.putExtra("fromSource", "camera_translator")
                        it.startActivity(intent)
                    }
                }
                return@setOnClick
            }
            // The file name is the current time in milliseconds plus the lowercase PNG enum name,
            // for example "12345.png".
            val cameraName = System.currentTimeMillis().toString()
            val output = v.context?.let {
                val externalFilesDir = it.getExternalFilesDir("camera_translator_temp")
                // When the external files directory is unavailable, the marker path "-1" is passed
                // to isInvalidPath instead of a real directory.
                val imagePath = if (externalFilesDir == null) {
                    "-1"
                } else {
                    externalFilesDir.absolutePath + File.separator
                }
                val isInvalidPath = TtsTempDirHelper.instance.isInvalidPath(imagePath)
                if (isInvalidPath.not()) {
                    val file = File(imagePath)
                    File(
                        file, "$cameraName.${Bitmap.CompressFormat.PNG.toString().lowercase()}"
                    )
                } else {
                    // A null output skips takePicture, so the click produces no photo and no
                    // callback.
                    null
                }
            }
            output?.let { file ->
                val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
                // The capture runs on the shared single-thread executor. PhotoSaveCallback
                // receives the target file and the clicked view, and if imageCapture is null
                // nothing is captured.
                imageCapture?.takePicture(
                    outputOptions,
                    SingleThreadExecutorHolder.instance.value.executor,
                    PhotoSaveCallback(this@CameraTranslationFragment, file, v)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.disable()
        // Unbinds only the capture use case, and only when a provider has been stored.
        cameraProvider?.unbind(imageCapture)
    }

    override fun onPause() {
        super.onPause()
        // Stops the rotating status animation while paused.
        rotateAnimation?.cancel()
        binding?.previewLayout?.statusText?.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The listener is enabled again here even if it was already enabled in the
        // permission-granted path. The view model is told the screen is RESUMED.
        orientationListener?.enable()
        viewModel?.updateState(CameraViewState.RESUMED)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getSimpleTag(fragment: CameraTranslationFragment): String {
            // The class is final, so this always returns "CameraTranslationFragment".
            return fragment::class.java.simpleName
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it is started, as registerForActivityResult requires.
     */
    val permissionLauncher =
        registerForActivityResult(PermissionRequestContract(), ActivityCallbackAdapter(this))
}
