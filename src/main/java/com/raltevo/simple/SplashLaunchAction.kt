/*
 * Function object that, when invoked, passes SplashLaunchTask for the held activity to
 * CoroutineLaunchers.launch in AppScope.scope, adding DispatcherProvider.main to AppScope.context.
 */
package com.raltevo.simple

import com.raltevo.simple.module.splash.SplashActivity
import kotlin.jvm.internal.Lambda

/**
 * 在应用协程作用域的主线程上下文中启动闪屏任务
 */
class SplashLaunchAction(val activity: SplashActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        CoroutineLaunchers.launch(AppScope.scope, AppScope.context.plus(DispatcherProvider.main), 0, SplashLaunchTask(null, activity), 2, null)
    }
}
