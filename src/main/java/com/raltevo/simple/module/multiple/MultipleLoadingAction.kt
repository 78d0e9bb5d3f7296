/*
 * A no-argument callback that calls MultipleProductActivity.initData(true) each time it is
 * invoked.
 */
package com.raltevo.simple.module.multiple

class MultipleLoadingAction(private val activity: MultipleProductActivity) : (() -> Unit) {
    override fun invoke() {
        activity.initData(true)
    }
}
