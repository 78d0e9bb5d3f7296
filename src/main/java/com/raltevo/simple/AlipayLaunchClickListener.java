/*
 * Shared click handler that opens a fixed deep-link URI through an ACTION_VIEW intent, started
 * from the Context that AccountManager.INSTANCE returns.
 */
package com.raltevo.simple;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class AlipayLaunchClickListener implements View.OnClickListener {
    public static final AlipayLaunchClickListener INSTANCE = new AlipayLaunchClickListener();

    @Override
    public final void onClick(View view) {
        AccountManager instance = AccountManager.instance;
        // Any Throwable raised here is caught and discarded, for example ActivityNotFoundException
        // when no app handles the URI, so a click never throws.
        try {
            Result.Companion companion = Result.Companion;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000024"));
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AccountManager.INSTANCE.getContext().startActivity(intent);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
        }
    }
}
