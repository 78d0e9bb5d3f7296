package com.raltevo.simple.module.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.raltevo.simple.CameraLanguagePrefs
import com.raltevo.simple.LanguageManager
import com.raltevo.simple.LanguageSelectDialog
import com.raltevo.simple.LanguageSheetRows
import com.raltevo.simple.MainActivity
import com.raltevo.simple.UserInfoSyncLambda
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.VipManager
import com.raltevo.simple.module.EditResultActivity
import com.raltevo.simple.module.camera.preview.CameraTranslationActivity
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.camera.result.CameraResultActivity
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import stubs.server.StartRoutes
import stubs.server.StubServer
import stubs.server.TextRoutes
import java.io.File
import java.time.Duration

/** Camera and photo translation from the main screen's tab, with the stub server running. */
@RunWith(RobolectricTestRunner::class)
class CameraTranslationTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    /** The test image: two lines of printed English ("good morning", "thank you"). */
    private val sample get() = File(javaClass.getResource("/camera/text_sample.png")!!.toURI())

    @Before
    fun startServer() {
        // Activities get display contexts as on a device (the preview and the language sheet read the display).
        System.setProperty("robolectric.createActivityContexts", "true")
        server = StubServer().start()
        UserPrefs.getInstance().prefs = null
        CameraLanguagePrefs.INSTANCE.prefs = null
        // Results read by an earlier test stay cached until their screen is destroyed.
        LanguageManager.cache.clear()
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
        System.clearProperty("robolectric.createActivityContexts")
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds, while the image is read and translated on its thread. */
    private fun runUntil(done: () -> Boolean): Boolean {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** The pay server makes this install's user a VIP (the test's own data), and the app syncs the user. */
    private fun becomeVip() {
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        StartRoutes.store.users.values.single().apply { vip = 1; vipExpireTime = System.currentTimeMillis() + 86_400_000 }
        runBlocking { UserInfoSyncLambda(null).invoke(this) }
        assertTrue(UserPrefs.getInstance().isVip)
    }

    /** The device has a back camera (Robolectric's camera service), so CameraX can bind the preview. */
    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        val builder = StreamConfigurationMapBuilder.newBuilder()
        // the camera service's internal formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (preview), YUV_420_888
        for (format in listOf(33, 34, 35)) {
            for (size in listOf(Size(1920, 1080), Size(640, 480), Size(320, 240))) builder.addOutputSize(format, size)
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, builder.build())
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
    }

    /** Opens the camera screen the way the main screen's first tab does. */
    private fun openFromMain(): Pair<CameraTranslationActivity, CameraTranslationFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding!!.firstTab.performClick()
        idleFor(200)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CameraTranslationActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CameraTranslationActivity::class.java, intent).setup().get()
        idleFor(500)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frag_container) as CameraTranslationFragment
        return activity to fragment
    }

    /** The screens [activity] has started since last asked (the picker, the system's permission page). */
    private fun started(activity: Activity): List<String> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className ?: it.action!! }.toList()

    /** Opens the result screen the way the camera screen does, for an image path or Uri. */
    private fun openResult(intent: Intent): CameraResultActivity {
        assertEquals(CameraResultActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CameraResultActivity::class.java, intent).setup().get()
    }

    private fun resultIntent(path: String) =
        Intent(app, CameraResultActivity::class.java).putExtra("key_res_img_path", path)

    /** Waits for the result: the photo view describes the translation, the icon the text read. */
    private fun awaitResult(screen: CameraResultActivity): Pair<String, String> {
        val photo = screen.binding!!.photoBinding
        assertTrue("no result shown", runUntil { photo.photoView.contentDescription != null })
        return photo.ivIcon.contentDescription.toString() to photo.photoView.contentDescription.toString()
    }

    @Test
    fun aVipPicksAnImageFromTheAlbumAndTheResultScreenShowsItsTextAndTranslation() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        becomeVip()
        val (activity, fragment) = openFromMain()

        // The album button opens the system image picker; cancelling it leaves the camera screen.
        fragment.binding!!.albumButton.performClick()
        idleFor(200)
        var pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        started(activity)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        idleFor(200)
        assertEquals(emptyList<String>(), started(activity))

        idleFor(2000) // the button takes one click in two seconds
        fragment.binding!!.albumButton.performClick()
        idleFor(200)
        pick = shadowOf(activity).nextStartedActivityForResult
        started(activity)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sample)))
        idleFor(200)
        val screen = openResult(shadowOf(activity).nextStartedActivity)

        val (text, translation) = awaitResult(screen)
        assertEquals("good morning\nthank you", text.lowercase())
        assertEquals("好早上\n谢谢你", translation)
        assertEquals("English", screen.binding!!.titleText.text.toString())
        assertEquals(View.GONE, screen.binding!!.photoBinding.lottieView.visibility)
    }

    @Test
    fun aNonVipUserIsSentToThePurchasePageByCaptureAndAlbumAndNoPhotoIsTaken() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        addBackCamera()
        val (activity, fragment) = openFromMain()
        assertTrue(runUntil { fragment.camera != null })

        // The purchase page: the single-item page while a countdown offer runs, else the product list.
        val page = if (VipManager.instance.isSubscribed()) VipSingleItemActivity::class.java.name
        else NewMultipleProductActivity::class.java.name
        fragment.binding!!.previewLayout.captureButton.performClick()
        idleFor(200)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(page, next.component?.className)
        assertEquals("camera_translator", next.getStringExtra("fromSource"))
        val photos = activity.getExternalFilesDir("camera_translator_temp")
        assertTrue(photos == null || photos.listFiles().isNullOrEmpty())

        // The album button too: the purchase page opens, not the image picker.
        started(activity)
        fragment.binding!!.albumButton.performClick()
        idleFor(200)
        assertEquals(listOf(page), started(activity))
    }

    @Test
    fun theEditScreenShowsTheTextAndTranslationCopiesItAndOpensItFullScreen() {
        val photo = File(app.getExternalFilesDir("camera_translator_temp"), "1.png")
        sample.copyTo(photo, overwrite = true)
        val screen = openResult(resultIntent(photo.absolutePath))
        awaitResult(screen)

        screen.binding!!.photoBinding.ivThumb.performClick()
        idleFor(200)
        val edit = Robolectric.buildActivity(EditResultActivity::class.java, shadowOf(screen).nextStartedActivity)
            .setup().get()
        val binding = edit.binding!!
        assertEquals("good morning\nthank you", binding.textView1.text.toString().lowercase())
        assertEquals("好早上\n谢谢你", binding.textView2.text.toString())

        binding.imageView2.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("好早上\n谢谢你", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.ts_copy_success), ShadowToast.getTextOfLatestToast())

        binding.imageView3.performClick()
        val full = shadowOf(edit).nextStartedActivity
        assertEquals(LandscapeScreenShowActivity::class.java.name, full.component?.className)
        assertEquals("好早上\n谢谢你", full.getStringExtra("TranslatorContent"))
        assertEquals("zh-CHS", full.getStringExtra("LanguageCode"))
    }

    @Test
    fun aFailedReadOrTranslationShowsTheFailureAndANewTargetLanguageReadsTheImageAgain() {
        // An image without text: nothing is read, the failure is shown and loading stops.
        val blank = File(app.cacheDir, "blank.png")
        android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.WHITE) }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, blank.outputStream())
        var screen = openResult(resultIntent(blank.absolutePath))
        val failed = app.getString(R.string.ts_translator_failed)
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == failed })
        assertEquals(View.GONE, screen.binding!!.photoBinding.lottieView.visibility)
        assertNull(screen.binding!!.photoBinding.photoView.contentDescription)

        // The translator fails: the same.
        ShadowToast.reset()
        // (Every request fails until the toast: a request left running by an earlier test may reach this server.)
        TextRoutes.failNext = Int.MAX_VALUE
        screen = openResult(resultIntent(sample.absolutePath))
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == failed })
        TextRoutes.failNext = 0
        assertNull(screen.binding!!.photoBinding.photoView.contentDescription)

        // French tapped in the title's language sheet, found by a part of its name: the image is read again in French.
        ShadowToast.reset()
        screen = openResult(resultIntent(sample.absolutePath))
        awaitResult(screen)
        var sheet = openTargetSheet(screen)
        val list = sheet.binding!!.historyList
        assertEquals(listOf("Chinese (Simplified)", "English", "Japanese"), LanguageSheetRows.names(list).take(3))
        sheet.binding!!.editText.setText("ren")
        // The sheet filters on a background thread.
        runUntil { LanguageSheetRows.names(list) == listOf("French") }
        assertEquals(listOf("French"), LanguageSheetRows.names(list))
        screen.binding!!.photoBinding.photoView.contentDescription = null
        LanguageSheetRows.tap(list, "French")
        val (_, translation) = awaitResult(screen)
        assertEquals("bon matin\nmerci vous", translation)
        assertEquals("French", screen.binding!!.subtitleText.text.toString())
        // Opened again, the sheet marks French as the current language.
        sheet = openTargetSheet(screen)
        sheet.binding!!.editText.setText("ren")
        runUntil { LanguageSheetRows.names(sheet.binding!!.historyList) == listOf("French") }
        assertEquals(app.getColor(R.color.color_2782FF), LanguageSheetRows.row(sheet.binding!!.historyList, "French").currentTextColor)
    }

    /** Taps the result screen's target language (past the click throttle) and waits for its sheet's rows. */
    private fun openTargetSheet(screen: CameraResultActivity): LanguageSelectDialog {
        idleFor(600)
        screen.binding!!.subtitleText.performClick()
        var sheet: LanguageSelectDialog? = null
        assertTrue(runUntil {
            sheet = screen.supportFragmentManager.fragments.filterIsInstance<LanguageSelectDialog>().singleOrNull()
            sheet?.let { LanguageSheetRows.names(it.binding!!.historyList).isNotEmpty() } == true
        })
        return sheet!!
    }
}
