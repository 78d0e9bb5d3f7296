package com.raltevo.simple

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmField

/**
 * 申请权限入口请求
 *
 * @param activity
 * @param normalPermissions 普通危险权限集合
 * @param specialPermissions 特殊权限集合
 */
class PermissionBuilder internal constructor(
    activity: FragmentActivity? = null,
    fragment: Fragment? = null,
    @JvmField
    val normalPermissions: Set<String>,
    @JvmField
    val specialPermissions: MutableSet<String>,
) {
    /**
     * Assigned in init from the activity, or else from the fragment's host. If both are null, the
     * first access throws.
     */
    private lateinit var activity: FragmentActivity
    private var fragment: Fragment? = null

    @JvmField
    var callback: ListsCallback? = null

    /**
     * 记录初始方向
     */
    private var originalOrientation: Int = -1 // 用于保存初始方向

    /**
     * 权限请求成功集合
     */
    @JvmField
    val grantedList: MutableSet<String> = LinkedHashSet()

    /**
     * 权限请求失败集合
     */
    @JvmField
    val deniedList: MutableSet<String> = LinkedHashSet()

    /**
     * 需要去系统设置权限的集合
     */
    @JvmField
    val forwardList: MutableSet<String> = LinkedHashSet()

    /**
     * 永久被拒权限集合（微信一样都拒绝授权之后只有去手动设置才可以正常使用）
     */
    @JvmField
    val permanentDeniedList: MutableSet<String> = LinkedHashSet()

    /**
     * 需要权限说明的权限集合
     */
    @JvmField
    val rationaleList: MutableSet<String> = LinkedHashSet()

    /**
     * The fragment's child manager is preferred, so the helper fragment is tied to that fragment
     * rather than to the activity.
     */
    private val manager: FragmentManager
        get() = fragment?.childFragmentManager ?: activity.supportFragmentManager

    fun getTargetSdkVersion(): Int {
        return activity.applicationInfo.targetSdkVersion
    }

    /**
     * Reuses the fragment tagged "InvisibleFragment" so repeated requests share one. commitNow
     * adds it synchronously, so it is usable on return even after state is saved.
     */
    fun getInvisibleFragment(): PermissionFragment {
        val existedFragment = manager.findFragmentByTag("InvisibleFragment")
        val fragment = if (existedFragment != null) {
            existedFragment as PermissionFragment
        } else {
            val invisibleFragment = PermissionFragment()
            manager.beginTransaction()
                .add(invisibleFragment, "InvisibleFragment")
                .commitNowAllowingStateLoss()
            invisibleFragment
        }
        return fragment
    }

    init {
        if (activity != null) {
            this.activity = activity
        }
        if (activity == null && fragment != null) {
            // requireActivity throws if the fragment is not attached.
            this.activity = fragment.requireActivity()
        }
        this.fragment = fragment
    }

    fun start(callback: ListsCallback) {
        this.callback = callback
        // 保存当前方向
        originalOrientation = activity.requestedOrientation

        // 锁定方向
        val currentOrientation = activity.resources.configuration.orientation
        // Locks to the current orientation, while the sensor variants still allow a 180° flip. Any
        // other orientation value leaves the activity unlocked.
        when (currentOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // 当前为竖屏，锁定为竖屏
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                // 当前为横屏，锁定为横屏
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        // 串联各检查任务，从起始任务开始执行
        val startTask = ChainStartTask(this)
        // The checks run in the order they are linked here, starting from startTask.
        startTask
            .setNext(ChainSecondTask(this))
            .setNext(OverlayPermissionTask(this))
            .setNext(ChainFourthTask(this))
            .setNext(ManageStoragePermissionTask(this))
            .setNext(ChainLastTask(this))
        startTask.execute()
    }

    /**
     * The request is routed through the helper fragment together with the task that handles the
     * result.
     */
    fun requestPermissions(permissions: Set<String>, chainTask: LocationTask) {
        getInvisibleFragment()
            .requestNow(this, chainTask, permissions.toTypedArray())
    }

    // The names the chain tasks and result handlers use for the lists above and the helpers.
    val grantedPermissions get() = grantedList
    val deniedPermissions get() = deniedList
    val rationalePermissions get() = rationaleList
    val permissions get() = normalPermissions + specialPermissions

    fun permissionFragment() = getInvisibleFragment()

    fun getActivity() = activity

    /**
     * Ends the chain: puts back the orientation start() locked, sorts every requested permission
     * into granted or denied by its state now, and reports to the callback.
     */
    fun endRequest() {
        activity.requestedOrientation = originalOrientation
        grantedList.clear()
        deniedList.clear()
        for (permission in permissions) {
            if (isGranted(permission)) grantedList.add(permission) else deniedList.add(permission)
        }
        callback?.onResult(deniedList.isEmpty(), grantedList.toList(), deniedList.toList())
    }

    fun isGranted(permission: String): Boolean = when {
        permission == Manifest.permission.SYSTEM_ALERT_WINDOW -> Settings.canDrawOverlays(activity)
        permission == Manifest.permission.WRITE_SETTINGS -> Settings.System.canWrite(activity)
        permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
            Environment.isExternalStorageManager()
        permission == Manifest.permission.REQUEST_INSTALL_PACKAGES ->
            activity.packageManager.canRequestPackageInstalls()
        else -> ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }
}

/** One step of a PermissionBuilder's request chain. */
interface LocationTask {
    /** Runs this step. */
    fun execute()

    /** Links the next step and returns it, so steps chain. */
    fun setNext(task: LocationTask): LocationTask

    /** Moves on to the next step (or ends the request). */
    fun start()

    fun onGranted()

    fun onRationale(permissions: List<String>)
}

/**
 * A chain step: execute() runs checkGranted(); every way out moves on to the next step, and after
 * the last one the builder reports the result.
 */
abstract class PermissionChainTask(@JvmField val permissionBuilder: PermissionBuilder) : LocationTask {
    private var nextTask: LocationTask? = null

    override fun setNext(task: LocationTask): LocationTask {
        nextTask = task
        return task
    }

    override fun execute() = checkGranted()

    open fun checkGranted() = checkOverlayPermission()

    open fun checkOverlayPermission() = next()

    open fun requestPermissions(permissions: List<String>) = next()

    open fun requestOverlayPermission(permissions: List<String>) = requestPermissions(permissions)

    fun next() {
        nextTask?.execute() ?: permissionBuilder.endRequest()
    }

    fun finish() = next()

    override fun start() = next()

    override fun onGranted() = next()

    override fun onRationale(permissions: List<String>) = next()
}

/** Asks for the normal (runtime) permissions not granted yet. */
class ChainStartTask(permissionBuilder: PermissionBuilder) : PermissionChainTask(permissionBuilder) {
    override fun checkGranted() {
        val missing = permissionBuilder.normalPermissions.filterNot { permissionBuilder.isGranted(it) }
        if (missing.isEmpty()) next() else permissionBuilder.requestPermissions(missing.toSet(), this)
    }
}

/** Asks for background location, once foreground location is granted (Android 10 and later). */
class ChainSecondTask(permissionBuilder: PermissionBuilder) : PermissionChainTask(permissionBuilder) {
    override fun checkGranted() {
        val background = Manifest.permission.ACCESS_BACKGROUND_LOCATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && background in permissionBuilder.specialPermissions &&
            !permissionBuilder.isGranted(background) && permissionBuilder.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            permissionBuilder.getInvisibleFragment().requestBackgroundLocationNow(permissionBuilder, this)
        } else {
            next()
        }
    }
}

/** The write-settings step: its state is read when the chain ends. */
class ChainFourthTask(permissionBuilder: PermissionBuilder) : PermissionChainTask(permissionBuilder) {
    override fun checkGranted() = next()
}

/** The install-packages step, the last one: its state is read when the chain ends. */
class ChainLastTask(permissionBuilder: PermissionBuilder) : PermissionChainTask(permissionBuilder) {
    override fun checkGranted() = next()
}
