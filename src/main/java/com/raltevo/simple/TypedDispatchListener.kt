/*
 * Bundles several unrelated callbacks into one class, and kind, primary and secondary are set by
 * whichever secondary constructor was used. The permission result assumes the kind 4 arguments,
 * the device-id result assumes kind 2, and inset handling switches on kind 3, 5 or 6, with every
 * other kind treated as the kind 7 layout. An instance should therefore only be registered for the
 * callback that matches its constructor, because each callback casts primary and secondary to the
 * types that constructor takes.
 */
package com.raltevo.simple

import android.Manifest
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.raltevo.simple.module.camera.result.CameraResultActivity
import com.raltevo.simple.module.document.DocTransResultActivity
import com.raltevo.simple.module.notice.detail.MsgDetailActivity
import com.raltevo.simple.module.setting.SettingActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment
import com.universal.translator.R

class TypedDispatchListener private constructor(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : ServiceConnectionHolder.ServiceListener, OnApplyWindowInsetsListener, ListsCallback {
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        val host = primary as Fragment
        val docActivity = secondary as DocTransResultActivity
        // On success, a host that is a permission dialog is dismissed before the document is
        // refreshed.
        if (granted) {
            if (host is PermissionDialogBuilder) {
                host.dismiss()
            }
            docActivity.refreshDocument()
        } else {
            // Only a denied WRITE_EXTERNAL_STORAGE entry brings up the storage dialog, and one
            // dialog is shown for each matching entry.
            deniedList.forEach {
                if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, it)) {
                    docActivity.let { activity ->
                        PermissionDialog(activity).apply {
                            setCallback(
                                DocStorageDialogListener(
                                    host,
                                    docActivity
                                )
                            )
                            show()
                            setTitle(AppContextHolder.getString(R.string.ts_storage_no_permission))
                            setMessage(AppContextHolder.getString(R.string.ts_to_open_storage_permission))
                        }
                    }
                }
            }
        }
    }

    override fun onDeviceIdResult(o: Any?, v: ServiceConnectionHolder) {
        val deviceIdBinder = primary as DeviceIdServiceProvider
        val callbackHolder = secondary as OaidProvider.Callback
        // A missing binder and a RemoteException both count as unsupported.
        val isSupported: Boolean = try {
            v.serviceBinder?.isSupported() ?: false
        } catch (e: RemoteException) {
            false
        }
        if (isSupported) {
            if (v.context == null) {
                throw IllegalArgumentException("Context is null, must be new OpenDeviceId first")
            }
            // A RemoteException while reading the id is logged, and the callback still reports
            // success with a null id.
            var deviceId: String? = null
            try {
                deviceId = v.serviceBinder?.getDeviceId()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            (callbackHolder as CallbackHolder).onOaidResult(true, deviceId)
        } else {
            (callbackHolder as CallbackHolder).onOaidResult(false, null)
        }
        // Unbinding and clearing the binder happen on both paths, and isBinding is reset so that a
        // later request can bind again; the context check above throws before this cleanup is
        // reached.
        try {
            v.context.unbindService(v.connection)
        } catch (e: IllegalArgumentException) {
            // 服务未绑定时的异常
        }
        v.serviceBinder = null
        deviceIdBinder.isBinding = false
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            3 -> {
                val cameraResultActivity = primary as CameraResultActivity
                val topArea = secondary as ConstraintLayout
                // isLoading works as a once flag: the status-bar padding is applied on the first
                // dispatch only, and later inset changes leave it unchanged.
                if (!cameraResultActivity.isLoading) {
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    topArea.setPadding(0, systemBars.top, 0, 0)
                    cameraResultActivity.isLoading = true
                }
                // Insets are returned unconsumed, so child views still receive them.
                return insets
            }

            5 -> {
                val msgDetailActivity = primary as MsgDetailActivity
                val root = secondary as View
                // The same once-only rule applies here, keyed on loaded.
                if (!msgDetailActivity.loaded) {
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    root.setPadding(0, systemBars.top, 0, 0)
                    msgDetailActivity.loaded = true
                }
                return insets
            }

            6 -> {
                val viewTop = primary as ConstraintLayout
                val settingActivity = secondary as SettingActivity
                val params = viewTop.layoutParams as ViewGroup.MarginLayoutParams
                // Unlike kinds 3 and 5, this runs on every dispatch, so the margin and the seek
                // bar's status height both follow the latest top inset.
                params.topMargin = insets.systemWindowInsetTop
                val binding = settingActivity.binding
                if (binding != null) {
                    binding.seekBar?.setStatueHeight(insets.systemWindowInsetTop)
                }
                // Reassigning layoutParams makes the view apply the changed margin.
                viewTop.layoutParams = params
                return insets
            }

            else -> {
                val viewFull = primary as View
                val fragment = secondary as SimultaneousTranslationFragment
                val params = viewFull.layoutParams as ViewGroup.MarginLayoutParams
                // The full-width strip is sized to the top system inset.
                params.height = insets.systemWindowInsetTop
                // Without a context, only the strip height is updated.
                fragment.context?.let {
                    // Bottom padding is 56% of the screen height plus 28 dp, so a 2000 px screen
                    // gives 1120 px plus the converted 28 dp; top padding is the new strip height
                    // plus 44 dp.
                    val bottomPadding = ScreenUtils.getScreenHeight(it) * 0.56f + ScreenUtils.dpToPx(
                        28f
                    )
                    val topPadding =
                        params.height + ScreenUtils.dpToPx(44f)
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.contentContainer?.setPadding(
                            0,
                            topPadding,
                            0,
                            bottomPadding.toInt()
                        )
                    }
                }
                viewFull.layoutParams = params
                return insets
            }
        }
    }

    /**
     * Each constructor fixes kind: 7 here, then 6, 4, 3, 5 and 2 below, matching the casts made in
     * the callbacks.
     */
    constructor(fragment: View, activity: SimultaneousTranslationFragment) : this(7, fragment, activity)

    constructor(
        viewTop: ConstraintLayout,
        settingActivity: SettingActivity
    ) : this(6, viewTop, settingActivity)

    constructor(
        host: Fragment,
        docActivity: DocTransResultActivity
    ) : this(4, host, docActivity)

    constructor(
        cameraResultActivity: CameraResultActivity,
        topArea: ConstraintLayout
    ) : this(3, cameraResultActivity, topArea)

    constructor(
        msgDetailActivity: MsgDetailActivity,
        root: View
    ) : this(5, msgDetailActivity, root)

    constructor(binder: DeviceIdServiceProvider, callback: OaidProvider.Callback) : this(2, binder, callback)
}
