package com.raltevo.simple

import com.raltevo.simple.module.multiple.MultipleProductActivity

/**
 * 关闭 MultipleProductActivity 的操作类，实现了 () -> Unit 函数类型。
 * 调用时结束 MultipleProductActivity。
 *
 * @param it_ MultipleProductActivity 实例，用于调用 finish 方法以结束该活动。
 */
class FinishActivityAction2(val it_: MultipleProductActivity) : () -> Unit {
    /**
     * 调用此方法以结束 MultipleProductActivity。
     */
    override fun invoke() {
        // This only finishes the activity; calling it again after finishing has no further effect.
        it_.finish()
    }
}
