/*
 * Click handler for the edit-result screen. The action code given at construction picks what a
 * click does.
 */
package com.raltevo.simple

import android.content.Intent
import android.view.View
import com.raltevo.simple.module.EditResultActivity
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity

class EditResultClickListener2(
    private val activity: EditResultActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Action 0 copies the shown bean's target text to the clipboard, and does nothing when
            // no bean is shown.
            0 -> {
                val bean = activity.getShowBean()
                if (bean != null) {
                    ClipboardHelper.copy(activity, bean.target)
                }
            }

            else -> {
                // Any other code opens the landscape view. It passes the target text, which may be
                // null, and the language code, which falls back to "".
                val bean2 = activity.getShowBean()
                val str2: String? = bean2?.target
                val bean3 = activity.getShowBean()
                val str4: String = bean3?.code ?: ""
                val intent = Intent(activity, LandscapeScreenShowActivity::class.java)
                intent.putExtra("TranslatorContent", str2)
                intent.putExtra("LanguageCode", str4)
                activity.startActivity(intent)
            }
        }
    }
}
