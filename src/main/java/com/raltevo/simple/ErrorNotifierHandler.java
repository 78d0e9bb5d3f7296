/*
 * Handler that, on message 1, checks availability through the helper and posts an error
 * notification with a resolution intent for a small set of status codes; all other messages are
 * ignored.
 */
package com.raltevo.simple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

@SuppressLint("HandlerLeak")
public final class ErrorNotifierHandler extends ParcelHandler {
    public final GoogleApiHelper helper;
    public final Context appContext;

    public ErrorNotifierHandler(GoogleApiHelper helper, Context appContext) {
        // Binds to the calling thread's looper, falling back to the main looper when the
        // constructing thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.helper = helper;
        // Keeps the application context rather than the given one, so the handler does not hold on
        // to a short-lived context such as an activity.
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            return;
        }
        // For example, a code of 2 passes the check below and produces a notification, while 0
        // does not.
        int code = this.helper.checkAvailability(this.appContext);
        // Only these status codes lead to a notification
        if (code == 1 || code == 2 || code == 3 || code == 9) {
            GoogleApiHelper googleApiHelper = this.helper;
            Context context = this.appContext;
            googleApiHelper.showErrorNotification(context, code, null, googleApiHelper.getResolutionIntent(context, code, 0, "n"));
        }
    }
}
