/*
 * Retry hook that dispatches the initial load again for the activity's source, flagged as a retry.
 */
package com.raltevo.simple.module.vip

class SourceActionLambda(private val activity: VipSingleItemActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel?.dispatch(
            VipAction.InitAction(
                source = activity.fromSource,
                isRetry = true
            )
        )
    }
}
