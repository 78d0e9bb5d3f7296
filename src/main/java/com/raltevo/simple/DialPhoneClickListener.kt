/*
 * Click handler that opens the phone dialer prefilled with the holder's number through an
 * ACTION_DIAL intent with a tel: URI.
 */
package com.raltevo.simple

import android.content.Intent
import android.net.Uri
import android.view.View

class DialPhoneClickListener(private val holder: ContactDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = holder.callContext
        val phoneNumber = holder.phoneNumber
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:$phoneNumber"))
            // Any exception from starting the dialer is swallowed, so the click then does nothing.
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
