package com.raltevo.simple

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 应用偏好设置管理器
 * 
 * 该对象提供了一个统一的接口来管理应用的偏好设置。它使用惰性初始化的 SharedPreferences，
 * 并提供了便捷的属性委托方式来访问和修改偏好设置值。
 * 
 * 功能特性：
 * - 惰性初始化 SharedPreferences 实例
 * - 支持布尔、字符串等多种数据类型
 * - 提供默认值支持
 * - 统一的编辑器管理
 */
object AppPreferences {
    
    /**
     * 获取偏好设置实例的惰性初始化提供者
     */
    private object PrefsProvider : () -> SharedPreferences {
        /**
         * 创建并返回 SharedPreferences 实例
         * 
         * @return SharedPreferences 实例，用于读取和存储偏好设置
         */
        override fun invoke(): SharedPreferences =
            AppContextHolder.getContext().getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)
    }

    /**
     * 惰性初始化的 SharedPreferences 实例
     * 
     * 只有在第一次访问时才会创建 SharedPreferences 实例
     */
    val preferencesLazy = lazy(PrefsProvider)
    
    /**
     * 获取 SharedPreferences 实例
     * 
     * @return SharedPreferences 实例
     */
    val preferences: SharedPreferences
        get() = preferencesLazy.value
    
    /**
     * SharedPreferences 编辑器实例
     */
    val editor = preferences.edit()

    /**
     * 创建布尔类型偏好设置属性
     * 
     * @param key 偏好设置的键名
     * @param defaultValue 默认值（可选）
     * @return PreferenceProperty<Boolean> 返回一个偏好设置属性委托
     */
    fun AppPreferences.createPreference(
        key: String,
        defaultValue: Boolean? = null
    ) = PreferenceProperty<Boolean>(
        key,
        { k -> preferences.getBoolean(k, defaultValue ?: false) },
        { k, value -> preferences.edit().putBoolean(k, value).apply() }
    )

    /**
     * 首次打开标识
     * 
     * 用于记录用户是否首次使用应用，默认为 true
     */
    var isFirstOpen by createPreference(Key.k_isfstop, true)
    
    /**
     * 注册状态标识
     * 
     * 用于记录用户是否已完成注册
     */
    var hasRegister by createPreference(Key.k_hasregis)
    
    /**
     * 设置注册状态
     * 
     * @param v 注册状态，true 表示已注册，false 表示未注册
     */
    fun updateHasRegister(v: Boolean) {
        // Writes go through apply(), which is asynchronous, so a process killed right after this
        // call may lose the value.
        hasRegister = v
    }

    /**
     * 是否已兑换VIP
     * 
     * 用于记录用户是否已兑换VIP权益
     */
    var isExchangeVip by createPreference(Key.k_isexchvp)
    
    /**
     * VIP状态
     */
    var isVip: Boolean by createPreference(Key.k_isvpi)
    
    /**
     * 推送设备令牌
     * 
     * 用于存储推送服务的设备令牌字符串
     */
    var pushDeviceToken by PreferenceProperty<String?>(
        Key.k_pualdtk,
        { k -> preferences.getString(k, null) },
        { k, v -> preferences.edit().putString(k, v).apply() }
    )

    /**
     * 通知权限开关
     *
     * 用于控制通知权限的开启状态，默认为 true（开启）
     */
    var notificationSwitch by createPreference(Key.k_notienble, true)

    /**
     * 偏好设置键名常量
     */
    object Key {
        // These strings are the stored key names; renaming one orphans the value already saved
        // under the old key, and reads fall back to the default.
        const val k_pualdtk = "k_pualdtk"
        const val k_hasregis = "k_hasregis"
        const val k_isexchvp = "k_isexchvp"
        const val k_isfstop = "k_isfstop"
        const val k_isvpi = "k_isvpi"
        const val k_notienble = "k_notienble"
    }

    /**
     * 偏好设置属性委托类
     * 
     * 该类实现了 ReadWriteProperty 接口，用于简化 SharedPreferences 的读写操作。
     * 它封装了键名解析、默认值处理和存储逻辑。
     * 
     * @param T 属性值的类型
     * @param key 偏好设置的键名，为 null 时使用属性名
     * @param decoder 是从存储中读取值
     * @param encoder 是将值写入存储
     */
    class PreferenceProperty<T>(
        private val key: String?,
        private val decoder: (String) -> T,
        private val encoder: (String, T) -> Unit
    ) : ReadWriteProperty<Any, T> {

        /**
         * 获取属性值
         * 
         * @param thisRef 属性所在的对象
         * @param property 属性反射信息
         * @return 属性值
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            decoder(key ?: property.name)

        /**
         * 设置属性值
         * 
         * @param thisRef 属性所在的对象
         * @param property 属性反射信息
         * @param value 要设置的值
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // A null key falls back to the Kotlin property name, so renaming the property would
            // change the stored key too.
            encoder(key ?: property.name, value)
        }
    }
}
