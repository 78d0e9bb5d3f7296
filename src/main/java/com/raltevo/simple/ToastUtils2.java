/*
 * Shows long, centered toasts with a custom layout. The last toast is kept in a static field so
 * the next call cancels it first.
 */
package com.raltevo.simple;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.pay.R;

public final class ToastUtils2 {

    public static Toast toast;

    public static void show(CharSequence text) {
        // Cancelling the previous toast stops quick calls from queuing one toast after another.
        if (toast != null) {
            toast.cancel();
        }

        AccountManager accountManager = AccountManager.instance;
        // The static AccountManager.context must be set before show is called, or makeText and
        // inflate fail.
        Context context = AccountManager.context;
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);

        // With a null root, the layout's root parameters are not applied. The text is set on
        // toast_content because the custom view replaces the default one.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pay_sdk_view_toast, null);
        TextView textView = ((TextView) contentView.findViewById(R.id.toast_content));
        textView.setText(text);

        // The inflated view replaces the default toast view, so only the toast_content text shows.
        toast.setView(contentView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
