package com.raltevo.simple

import android.content.pm.ActivityInfo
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
    val specialPermissions: Set<String>,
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
}
