/*
 * Packs six unrelated deferred tasks into one Runnable so each can be posted to an executor,
 * handler or future listener. Each constructor fixes caseId and fills the three untyped slots, and
 * run() casts the slots back to the types that case expects. The tasks are: take a picture, bind
 * the back camera with pinch zoom, cache and show an OCR translation, refresh a SKU list after a
 * removal, and deliver a call's failure or response to a responder.
 */
package com.raltevo.simple

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.camera.result.CameraResultPresenter
import com.google.common.util.concurrent.ListenableFuture
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref.FloatRef

/**
 * The slots are typed Any, so the compiler cannot check what goes into them; a slot holding the
 * wrong type throws ClassCastException only when run() executes.
 */
class ActionRunnable : Runnable {
    /**
     * Set only by the constructors, to a value from 0 to 5; run() sends any value not matched as 0
     * to 4 to the response branch.
     */
    val caseId: Int
    val first: Any
    val second: Any
    val third: Any

    constructor(imageCapture: ImageCapture, executor: Executor, onImageCapturedCallback: ImageCapture.OnImageCapturedCallback) {
        caseId = 0
        first = imageCapture
        second = executor
        third = onImageCapturedCallback
    }

    /**
     * Case 1 builds the preview and capture use cases and binds them to the fragment's lifecycle.
     */
    constructor(previewView: PreviewView, fragment: CameraTranslationFragment, cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        caseId = 1
        first = previewView
        second = fragment
        third = cameraProviderFuture
    }

    constructor(imgKey: String, translateResult: OCRTranslateResult, presenter: CameraResultPresenter) {
        caseId = 2
        first = imgKey
        second = translateResult
        third = presenter
    }

    constructor(adapter: NewMultipleProductActivity.SkuAdapter, activity: NewMultipleProductActivity, deferredRunnable: NewMultipleProductActivity.SkuAdapter.DeferredRunnable) {
        caseId = 3
        first = adapter
        second = activity
        third = deferredRunnable
    }

    constructor(holder: CallHolder, responder: CallResponder<Any?>, throwable: Throwable) {
        caseId = 4
        first = holder
        second = responder
        third = throwable
    }

    /**
     * This shares its first two parameter types with the throwable constructor, so the type of the
     * third argument decides between case 4 and case 5.
     */
    constructor(holder: CallHolder, responder: CallResponder<Any?>, response: Response<Any?>) {
        caseId = 5
        first = holder
        second = responder
        third = response
    }

    override fun run() {
        when (caseId) {
            0 -> {
                (first as ImageCapture).takePicture(
                    second as Executor,
                    third as ImageCapture.OnImageCapturedCallback,
                )
            }

            1 -> {
                val previewView = first as PreviewView
                val fragment = second as CameraTranslationFragment
                val cameraProviderFuture = third as ListenableFuture<*>

                // The API level decides where the display comes from: Context.display from R (API
                // 30) onward, WindowManager.defaultDisplay below it.
                val sdkInt = Build.VERSION.SDK_INT
                // 0 when there is no window service, -1 when there is no display
                val displayWidth: Int = run {
                    val context = previewView.context
                    val display: Display? = if (sdkInt >= Build.VERSION_CODES.R) {
                        context.display
                    } else {
                        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                            ?: return@run 0
                        windowManager.defaultDisplay
                    }
                    // getRealMetrics reports the full physical display size, not just the app
                    // window; for example, a 1080x2400 panel gives widthPixels 1080.
                    display?.let { DisplayMetrics().also { metrics -> it.getRealMetrics(metrics) }.widthPixels } ?: -1
                }
                val displayHeight: Int = run {
                    val context = previewView.context
                    val display: Display? = if (sdkInt >= Build.VERSION_CODES.R) {
                        context.display
                    } else {
                        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                            ?: return@run 0
                        windowManager.defaultDisplay
                    }
                    display?.let { DisplayMetrics().also { metrics -> it.getRealMetrics(metrics) }.heightPixels } ?: -1
                }
                // The preview asks for the display size as its target, for example Size(1080,
                // 2400) on that panel.
                val preview = Preview.Builder().setTargetResolution(Size(displayWidth, displayHeight)).build().also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                // Future.get() blocks the calling thread until the provider future completes.
                fragment.cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider?
                fragment.imageCapture = ImageCapture.Builder().setTargetRotation(Surface.ROTATION_0).setCaptureMode(
                    ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).setFlashMode(ImageCapture.FLASH_MODE_AUTO).setIoExecutor(SingleThreadExecutorHolder.instance.value.executor).setTargetResolution(Size(fragment.previewWidth, fragment.previewHeight)).build()
                // Clears use cases bound by an earlier run, so running this case again rebinds
                // from a clean state.
                fragment.cameraProvider?.unbindAll()
                // When the provider is null, this leaves camera null and binds nothing.
                fragment.camera = fragment.cameraProvider?.bindToLifecycle(fragment, cameraSelector, preview, fragment.imageCapture)
                // The two boxed floats are shared by every call of the zoom listener, so their
                // values persist from one touch event to the next.
                val zoomState = FloatRef()
                val lastFingerDistance = FloatRef()
                previewView.setOnTouchListener(ZoomTouchListener(
                    zoomState,
                    lastFingerDistance,
                    fragment,
                    previewView,
                ))
            }

            2 -> {
                val imgKey = first as String
                val translateResult = second as OCRTranslateResult
                val presenter = third as CameraResultPresenter

                // The result is cached under imgKey before it is shown; a repeated key overwrites
                // the earlier entry.
                LanguageManager.getInstance().cache[imgKey] = translateResult
                presenter.showResult(translateResult)
            }

            3 -> {
                val adapter = first as NewMultipleProductActivity.SkuAdapter
                val activity = second as NewMultipleProductActivity
                val deferredRunnable = third as NewMultipleProductActivity.SkuAdapter.DeferredRunnable

                // With fewer than 3 SKUs, the adapter is detached and then reattached so the whole
                // list rebinds, and return skips the per-item notifications. For example, with 2
                // SKUs left neither notify call runs.
                if (adapter.skus.size < 3) {
                    activity.binding?.rvList?.adapter = null
                    activity.binding?.rvList?.adapter = activity.skuAdapter
                    return
                }
                // Removal is announced at the deferred position, then every remaining row is
                // marked changed so the rows that shifted rebind their positions.
                adapter.notifyItemRemoved(deferredRunnable.position)
                adapter.notifyItemRangeChanged(0, adapter.skus.size)
            }

            4 -> {
                val holder = first as CallHolder
                val responder = second as CallResponder<Any?>
                val throwable = third as Throwable

                responder.onFailure(holder.requestCall, throwable)
            }

            else -> {
                val holder = first as CallHolder
                val responder = second as CallResponder<Any?>
                val response = third as Response<Any?>

                when {
                    // If the underlying call was canceled, the response is dropped and the
                    // responder gets an IOException("Canceled") instead.
                    holder.requestCall.call.isCanceled -> {
                        responder.onFailure(holder.requestCall, IOException("Canceled"))
                    }

                    else -> {
                        responder.onResponse(holder.requestCall, response)
                    }
                }
            }
        }
    }
}
