/*
 * Takes ResultAction values from the camera result screen and answers through one event channel.
 * Loading an image shows it at once. It then either replays a cached OCR result for the same path
 * and language pair, or sends the file to OcrTranslate, whose callbacks post back to the main
 * thread. showResult stores the result and sends its texts. It then paints each translated region
 * over a copy of the image and writes that copy to a cached PNG, whose path it sends. Language
 * changes store the new code in CameraLanguagePrefs and reload the last image.
 */
package com.raltevo.simple.module.camera.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.raltevo.simple.ActionRunnable
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.CameraLanguagePrefs
import com.raltevo.simple.LanguageManager
import com.raltevo.simple.MainHandler
import com.raltevo.simple.TypedRunnable
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import com.youdao.sdk.ydonlinetranslate.OcrTranslate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import java.io.File
import java.io.FileOutputStream

/**
 * The camera result screen's view model: reads and translates the text of the image, draws the
 * translation over it, and tells the screen what to show through [events].
 */
class CameraResultPresenter : ViewModel() {

    /** Hands events to the screen; those sent before it collects wait for it. */
    class EventDispatcher {
        /**
         * With unlimited capacity, trySend never waits or fails for lack of room; receiveAsFlow
         * gives each event to one collector only.
         */
        private val channel = Channel<ResultEvent>(Channel.UNLIMITED)
        val events: Flow<ResultEvent> = channel.receiveAsFlow()

        fun dispatch(event: ResultEvent) {
            channel.trySend(event)
        }
    }

    val eventDispatcher = EventDispatcher()
    val events: Flow<ResultEvent> get() = eventDispatcher.events

    /**
     * The last loaded path, kept so that language changes can reload it and showResult can find
     * the image again.
     */
    var imagePath: String? = null
    /**
     * When set by LoadBitmap, this is drawn on instead of decoding the file at imagePath.
     */
    var bitmap: Bitmap? = null
    /**
     * The last result shown; Edit and Share do nothing until it is set.
     */
    var result: OCRTranslateResult? = null

    fun dispatch(action: ResultAction) {
        when (action) {
            is ResultAction.LoadPath -> load(action.path)
            is ResultAction.LoadBitmap -> bitmap = action.bitmap
            is ResultAction.SourceLanguageSelected -> {
                // Stored before the reload so that load reads the new code back through
                // sourceCode.
                CameraLanguagePrefs.INSTANCE.putString(CameraLanguagePrefs.KEY_SOURCE, action.language.language)
                imagePath?.let { load(it) }
            }
            is ResultAction.TargetLanguageSelected -> {
                CameraLanguagePrefs.INSTANCE.putString(CameraLanguagePrefs.KEY_TARGET, action.language.language)
                imagePath?.let { load(it) }
            }
            ResultAction.PickSource -> eventDispatcher.dispatch(ResultEvent.PickSourceLanguageEvent(sourceCode()))
            ResultAction.PickTarget -> eventDispatcher.dispatch(ResultEvent.PickTargetLanguageEvent(targetCode()))
            // The edit event also carries the result's target language.
            ResultAction.Edit -> result?.let {
                eventDispatcher.dispatch(ResultEvent.OpenEditEvent(it.sourceText, it.translatedText, it.to))
            }
            ResultAction.Share -> result?.let { eventDispatcher.dispatch(ResultEvent.ShareEvent(it.translatedText)) }
            ResultAction.DismissAction, ResultAction.CancelAction -> Unit
        }
    }

    /**
     * Shows the image while its text is read; a result already read for this image and these
     * languages is shown again without a new request.
     */
    private fun load(path: String) {
        // Set first, so that even a failed read leaves a path for a language change to retry.
        imagePath = path
        eventDispatcher.dispatch(ResultEvent.ShowLoadingEvent(path))
        val from = sourceCode()
        val to = targetCode()
        // For example "/sdcard/a.jpg|en|zh-CHS"; changing either language gives a different key
        // and so a fresh read.
        val imgKey = "$path|$from|$to"
        val cached = LanguageManager.getInstance().cache[imgKey]
        if (cached != null) {
            showResult(cached)
            return
        }
        // A path that is neither an existing file nor an openable Uri fails at once, without a
        // request.
        val file = localFile(path)
        if (file == null) {
            eventDispatcher.dispatch(ResultEvent.TranslationFailedEvent())
            return
        }
        OcrTranslate(from, to).lookup(file.absolutePath, object : OcrTranslate.OcrTranslateListener {
            // Both callbacks post to MainHandler, so the result or failure is handled on the main
            // thread.
            override fun onResult(result: OCRTranslateResult, imagePath: String) {
                MainHandler.post(ActionRunnable(imgKey, result, this@CameraResultPresenter))
            }

            override fun onError(errorCode: Int, imagePath: String) {
                MainHandler.post(TypedRunnable(this@CameraResultPresenter))
            }
        })
    }

    /** Draws each translated line over its place in the image and has the screen show both. */
    fun showResult(translateResult: OCRTranslateResult) {
        // The texts are sent before drawing, so the screen gets them even when no image can be
        // decoded.
        result = translateResult
        eventDispatcher.dispatch(ResultEvent.ShowResultEvent(translateResult.translatedText, translateResult.sourceText))
        val path = imagePath ?: return
        // Prefers the LoadBitmap bitmap, then decodes the file; if neither yields a bitmap, only
        // the text is shown.
        val source = bitmap ?: localFile(path)?.let { BitmapFactory.decodeFile(it.absolutePath) } ?: return
        // Canvas needs a mutable bitmap, and a decoded or supplied one may not be, so it draws on
        // a mutable copy.
        val drawn = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = android.graphics.Canvas(drawn)
        val background = Paint().apply { color = Color.WHITE }
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
        for (region in translateResult.regions) {
            val box = region.boundingBox
            canvas.drawRect(box, background)
            // For example, a box 50 px high gets 40 px text; if that line measures 300 px in a 200
            // px box, the size shrinks to 40 * 200 / 300 ≈ 26.7.
            text.textSize = box.height() * 0.8f
            val width = text.measureText(region.tranContent)
            // The width > 0 check keeps an empty line's zero width from being used as a divisor.
            if (width > box.width() && width > 0) {
                text.textSize = text.textSize * box.width() / width
            }
            // The baseline sits 20% of the box height above its bottom, leaving room for
            // descenders; a box with bottom 100 and height 50 draws at 90.
            canvas.drawText(region.tranContent, box.left.toFloat(), box.bottom - box.height() * 0.2f, text)
        }
        val dir = File(AppContextHolder.getContext().cacheDir, "camera_translator_result").apply { mkdirs() }
        // A millisecond timestamp gives each result its own file, so files from earlier results
        // stay in the cache directory.
        val out = File(dir, "${System.currentTimeMillis()}.png")
        FileOutputStream(out).use { drawn.compress(Bitmap.CompressFormat.PNG, 100, it) }
        eventDispatcher.dispatch(ResultEvent.ShowImageEvent(out.absolutePath))
    }

    /** The image as a file: a picked image (a content or file Uri) is first copied into the cache. */
    private fun localFile(path: String): File? {
        // A path without "://" is taken as a file path and used only if a regular file exists
        // there.
        if (!path.contains("://")) return File(path).takeIf { it.isFile }
        val context = AppContextHolder.getContext()
        // Every picked Uri is copied to this one fixed name, so each pick overwrites the previous
        // copy.
        val copy = File(context.cacheDir, "camera_translator_pick.img")
        return try {
            // A null stream, or any exception while opening or copying, yields null, which load
            // reports as a failed translation.
            context.contentResolver.openInputStream(Uri.parse(path))?.use { input ->
                FileOutputStream(copy).use { input.copyTo(it) }
            } ?: return null
            copy
        } catch (e: Exception) {
            null
        }
    }

    /**
     * With nothing stored, the codes default to "en" and "zh-CHS", the same defaults
     * CameraTranslationViewModel uses.
     */
    private fun sourceCode() = CameraLanguagePrefs.INSTANCE.getString(CameraLanguagePrefs.KEY_SOURCE, "en")

    private fun targetCode() = CameraLanguagePrefs.INSTANCE.getString(CameraLanguagePrefs.KEY_TARGET, "zh-CHS")
}
