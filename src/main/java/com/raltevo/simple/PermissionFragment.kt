package com.raltevo.simple

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.util.Objects

public class PermissionFragment() : Fragment() {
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

    public val isReady: Boolean
        get() {
            // Reading either lateinit property before assignment throws, so this must hold before
            // pb or task is used.
            return this::pb.isInitialized && this::task.isInitialized
        }

    // Runs the task when installing packages is already allowed
    public fun checkInstallPermission() {
        // canRequestPackageInstalls exists only from Android O; older versions run the task
        // without this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.requireActivity().getPackageManager().canRequestPackageInstalls()) {
                this.task.start()
            } else {
                Objects.requireNonNull<PermissionBuilder?>(this.pb)
                Objects.requireNonNull<PermissionBuilder?>(this.pb)
            }
        } else {
            this.task.start()
        }
    }

    public fun checkStoragePermission() {
        // isExternalStorageManager exists only from API 30; older versions run the task without
        // this check.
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
        // The task runs only when drawing over other apps is already allowed.
        if (Settings.canDrawOverlays(this.getContext())) {
            this.task.start()
        } else {
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
        }
    }

    public fun checkWriteSettingsPermission() {
        // The task runs only when writing system settings is already allowed.
        if (Settings.System.canWrite(this.getContext())) {
            this.task.start()
        } else {
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Guarded so onDestroy never reads pb or task before both are assigned, which would throw.
        if (this.isReady) {
            Objects.requireNonNull<PermissionBuilder?>(this.pb)
        }
    }

    public companion object {
        public val requestCode: Int = 0
    }

    init {
        // Launchers are registered during construction because registerForActivityResult must be
        // called before the fragment is created; registering later throws.
        this.multiplePermissionsLauncher = this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback2(this, 0)
        )
        this.singlePermissionLauncher = this.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultHandler(this, 0)
        )
        // The integer passed to each callback tells apart launchers that share one callback class.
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
}
