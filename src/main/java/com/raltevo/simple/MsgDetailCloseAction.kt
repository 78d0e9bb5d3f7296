package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.notice.detail.MsgDetailActivity

/**
 * 消息详情关闭操作类
 * 
 * 该类实现了函数接口 (View) -> Unit，用户点击视图时关闭消息详情页面。
 * 主要功能包括：
 * - 响应视图点击事件
 * - 关闭当前的消息详情Activity
 * - 返回到上一个页面
 * 
 * @param activity 当前的消息详情Activity实例，用于执行关闭操作
 */
class MsgDetailCloseAction(
    val activity: MsgDetailActivity
) : (View) -> Unit {

    /**
     * 当用户点击视图时调用此方法
     * 
     * 该方法会在用户点击关闭按钮或相关视图时被触发，
     * 执行关闭当前Activity的操作。
     * 
     * @param it 被点击的视图实例
     */
    override fun invoke(it: View) {
        // 调用Activity的finish方法，关闭当前页面
        // 这会销毁当前的Activity并返回到之前的页面
        activity.finish()
    }
}
