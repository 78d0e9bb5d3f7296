/*
 * Zero-argument callback that finishes the given NewMultipleProductActivity each time it is
 * invoked.
 */
package com.raltevo.simple

import com.raltevo.simple.module.newmultiple.NewMultipleProductActivity

class FinishActivityLambda(
    val activity: NewMultipleProductActivity
) : Function0<Unit> {
    override operator fun invoke() {
        activity.finish()
    }
}
