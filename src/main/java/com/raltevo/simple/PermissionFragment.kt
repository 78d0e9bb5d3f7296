/*
 * Fragment that requests runtime and special-access permissions for a permission builder and
 * starts a chain task once each answer is known. All activity-result registrations happen in the
 * init block, because registerForActivityResult has to be called before the fragment is created.
 * Each result goes to PermissionResultCallback2 or ActivityResultHandler, with an index that picks
 * the branch. The request methods store the builder and task before launching, since the result
 * handlers and check methods read them back through lateinit fields. Each check method starts the
 * task when access is already granted.
 */
package com.raltevo.simple

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.Objects

public class PermissionFragment() : Fragment() {
    /**
     * This field is lateinit, so reading it before requestNow, requestBackgroundLocationNow or the
     * chainTask setter throws UninitializedPropertyAccessException, and the same holds for pb.
     */
    public lateinit var task: LocationTask

    public lateinit var pb: PermissionBuilder

    // Request multiple permissions
    private val multiplePermissionsLauncher: ActivityResultLauncher<Array<String>>
    // Request single permission
    private val singlePermissionLauncher: ActivityResultLauncher<String>
    private val installSettingsLauncher: ActivityResultLauncher<Intent>
    private val storageSettingsLauncher: ActivityResultLauncher<Intent>
    private val overlaySettingsLauncher: ActivityResultLauncher<Intent>
    private val writeSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Both fields must be set, because onDestroy reads pb only when this is true.
     */
    public val isReady: Boolean
        get() {
            return this::pb.isInitialized && this::task.isInitialized
        }

    // Runs the task when installing packages is already allowed
    public fun checkInstallPermission() {
        // canRequestPackageInstalls exists only from API 26; below that level the check is skipped
        // and the task starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.requireActivity().getPackageManager().canRequestPackageInstalls()) {
                this.task.start()
            } else {
                // Without the grant, the builder is only null-checked and the task is not started
                // from here.
                Objects.requireNonNull<PermissionBuilder?>(this.pb)
                Objects.requireNonNull<PermissionBuilder?>(this.pb)
            }
        } else {
            this.task.start()
        }
    }

    public fun checkStoragePermission() {
        // isExternalStorageManager exists from API 30; earlier versions skip the all-files check
        // and start the task.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                this.task.start()
            } else {
                Objects.requireNonNull<PermissionBuilder?>(this.pb)
                Objects.requireNonNull<PermissionBuilder?>(this.pb)
            }
        } else {
            this.task.start()
        }
    }

    public fun checkOverlayPermission() {
        // Allowed or not, the task moves on; the chain's end reports the overlay permission as
        // denied when it is still not allowed.
        if (Settings.canDrawOverlays(this.getContext())) {
            this.task.start()
        } else {
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
            this.task.start()
        }
    }

    public fun checkWriteSettingsPermission() {
        // When writing system settings is not allowed, the task is not started from this method.
        if (Settings.System.canWrite(this.getContext())) {
            this.task.start()
        } else {
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The guard keeps a fragment destroyed before any request from throwing on the
        // uninitialized pb.
        if (this.isReady) {
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
        }
    }

    public companion object {
        public val requestCode: Int = 0
    }

    init {
        // The index argument picks the handler branch: PermissionResultCallback2 gets 0 to 3 and
        // ActivityResultHandler gets 0 to 2, one index per registration.
        this.multiplePermissionsLauncher = this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback2(this, 0)
        )
        this.singlePermissionLauncher = this.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultHandler(this, 0)
        )
        this.installSettingsLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PermissionResultCallback2(this, 1)
        )
        this.storageSettingsLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 1)
        )
        this.overlaySettingsLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PermissionResultCallback2(this, 2)
        )
        this.writeSettingsLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 2)
        )
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PermissionResultCallback2(this, 3)
        )
    }

    // The names the result handlers and chain tasks use for the builder, the task and the launchers
    // (each launcher below is the one whose handler re-runs that check).
    val permissionPrompt get() = pb
    val installTask get() = task
    var permissionBuilder: PermissionBuilder
        get() = pb
        set(value) { pb = value }
    var chainTask: LocationTask
        get() = task
        set(value) { task = value }
    val overlayPermissionLauncher get() = installSettingsLauncher
    val manageExternalStorageLauncher get() = overlaySettingsLauncher

    fun onOverlayPermissionResult() = checkOverlayPermission()

    fun onManageExternalStorageResult() = checkStoragePermission()

    /** Asks for the permissions; the multi-permission handler moves the task on. */
    fun requestNow(builder: PermissionBuilder, chainTask: LocationTask, permissions: Array<String>) {
        // Both fields are set before launching, because the result callback runs later and reads
        // them.
        pb = builder
        task = chainTask
        multiplePermissionsLauncher.launch(permissions)
    }

    /** Asks for background location; ActivityResultHandler(0) moves the task on. */
    fun requestBackgroundLocationNow(builder: PermissionBuilder, chainTask: LocationTask) {
        pb = builder
        task = chainTask
        // Background location is requested on its own, through the single-permission launcher
        // rather than with the other permissions.
        singlePermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    /**
     * Returns false without looking up the context when no request has set the builder and task;
     * requireContext still throws if the fragment is detached.
     */
    fun hasLocationPermission(): Boolean = isReady && ContextCompat.checkSelfPermission(
        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    fun onSettingsReturned() = task.start()

    /**
     * A denial starts the task just as a return from settings does.
     */
    fun onPermissionDenied() = task.start()
}
