package com.raltevo.simple

import com.raltevo.simple.module.setting.LogoutActivity
import com.universal.translator.R

/**
 * 注销操作结果处理器
 *
 * 该类实现了函数接口 (Boolean?) -> Unit，专门处理用户注销操作的回调结果。
 * 当注销操作完成后，根据操作结果清除用户相关的本地存储数据，
 * 并向用户展示相应的提示信息。
 *
 * @property activity 拥有者 [LogoutActivity]
 * - 用于注销成功后关闭 Activity
 */
class LogoutResultHandler(val activity: LogoutActivity) : (Boolean?) -> Unit {

    /**
     * 处理注销操作结果的回调函数
     *
     * 该方法会在注销操作完成后被调用，type 参数表示注销的结果状态。
     * 根据注销结果，执行相应的后续操作：成功则清除用户数据并关闭页面；
     * 失败则显示错误提示。
     *
     * @param type 注销操作的结果标识符
     * - true：注销成功，执行清理和关闭操作
     * - false 或 null：注销失败，显示错误提示信息
     */
    override fun invoke(type: Boolean?) {
        // 根据注销结果类型进行条件分支处理
        when (type) {
            // 注销成功的处理逻辑
            true -> {
                // 清除应用偏好设置中的所有数据
                AppPreferences.editor
                    .clear()
                    .commit()  // 同步提交，确保数据立即写入磁盘
                
                // 清除用户偏好设置中的所有数据
                UserPrefs.getInstance().getPreferences()
                    .edit()
                    .clear()
                    .apply()  // 异步提交
                
                // 显示注销成功提示
                ToastUtils.show(R.string.ts_logout_account_suc)
                
                // 关闭当前 Activity，返回上一页面
                activity.finish()
            }

            // 注销失败的处理逻辑
            else -> {
                // 显示注销失败提示信息
                ToastUtils.show(R.string.hello_logout_account_failed)
            }
        }
    }
}
