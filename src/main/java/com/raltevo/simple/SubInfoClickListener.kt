/*
 * Click listener whose action is fixed by type: 0 performs back navigation, and any other value
 * launches SubInfoClickTask in the activity's lifecycleScope, which is cancelled when the activity
 * is destroyed.
 */
package com.raltevo.simple

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tools.pay.ui.SubInfoActivity

class SubInfoClickListener(val activity: SubInfoActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> activity.onBackPressed()
            else -> {
                CoroutineLaunchers.launch(activity.lifecycleScope, null, 0, SubInfoClickTask(activity, null), 3, null)
            }
        }
    }
}
