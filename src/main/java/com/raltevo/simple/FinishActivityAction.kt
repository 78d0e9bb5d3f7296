/*
 * A no-argument function value that finishes the held MultipleProductActivity when invoked.
 */
package com.raltevo.simple

import com.raltevo.simple.module.multiple.MultipleProductActivity

class FinishActivityAction(val activity: MultipleProductActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
