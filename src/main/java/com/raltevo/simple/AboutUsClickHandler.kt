/*
 * Handles a click by starting ExperiencePlanActivity from the stored AboutUsActivity, which also
 * serves as the Context; the clicked view itself is not used.
 */
package com.raltevo.simple

import android.content.Context
import android.content.Intent
import android.view.View
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.ExperiencePlanActivity

class AboutUsClickHandler(@JvmField val activity: AboutUsActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val context: Context? = activity
        if (context != null) {
            context.startActivity(Intent(context, ExperiencePlanActivity::class.java))
        }
    }
}
