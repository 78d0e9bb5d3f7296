package com.raltevo.simple.module.simultaneous

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.raltevo.simple.ConfirmDialog
import com.raltevo.simple.MainActivity
import com.raltevo.simple.PermissionDialog
import com.raltevo.simple.UserPrefs
import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity
import com.universal.translator.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Duration

/** Simultaneous interpretation from the main screen's tab, with the stub server running. */
@RunWith(RobolectricTestRunner::class)
class SimultaneousTranslationTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        UserPrefs.getInstance().prefs = null
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("translator.server")
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Opens the screen the way the main screen's simultaneous tab does. */
    private fun openFromMain(): Pair<SimultaneousTranslationActivity, SimultaneousTranslationFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding!!.thirdTab.performClick()
        idleFor(200)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SimultaneousTranslationActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(SimultaneousTranslationActivity::class.java, intent).setup().get()
        idleFor(200)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frag_container) as SimultaneousTranslationFragment
        return activity to fragment
    }

    /** Answers the app's last system permission request as the user would. */
    private fun answerPermissions(activity: FragmentActivity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        if (granted) request.requestedPermissions.forEach { shadowOf(activity.application).grantPermissions(it) }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idleFor(200)
    }

    @Test
    fun aNonVipUserTappingStartGetsThePurchasePageAndNothingRecords() {
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (activity, fragment) = openFromMain()
        // The saved languages are shown: nothing saved gives the system language and English.
        assertEquals("English", fragment.binding!!.langTargetView.text.toString())

        fragment.binding!!.layoutC.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewMultipleProductActivity::class.java.name, next.component?.className)
        assertEquals("simultaneous_translator", next.getStringExtra("fromSource"))
        assertEquals(1, fragment.mode)
    }

    @Test
    fun refusingTheMicrophoneShowsThePermissionDialogWhichLeadsToTheAppSettings() {
        val (activity, fragment) = openFromMain()
        // Without the record permission the screen explains it and asks the system at once.
        val explain = fragment.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertTrue(explain.dialog!!.isShowing)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))

        answerPermissions(activity, granted = false)
        val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.ts_record_perm_title),
            dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // Its confirm opens the app's settings page and closes the screen.
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idleFor(200)
        val settings = shadowOf(activity.application).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertTrue(activity.isFinishing)
    }
}
