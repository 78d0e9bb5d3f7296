/*
 * A no-argument callback that calls NewMultipleProductActivity.loadData(true) each time it is
 * invoked.
 */
package com.raltevo.simple.module.newmultiple

class NewMultipleLoadingAction(private val activity: NewMultipleProductActivity) : (() -> Unit) {
    override fun invoke() {
        activity.loadData(true)
    }
}
