package com.raltevo.simple;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The application context for code that has none at hand. ContextProvider sets {@link #context}
 * when the process starts; MyApplication sets all three fields in onCreate.
 */
public final class AppContextHolder {
    /**
     * Null until ContextProvider or MyApplication sets it. Every getString below throws before
     * then.
     */
    public static Context context;
    public static Context appContext;
    /**
     * Set only by MyApplication.onCreate, so it is null while only ContextProvider has run.
     */
    public static Application application;

    private AppContextHolder() {
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * Same as getString(int, Object...). So is formatString.
     */
    public static String getFormattedString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /** Opens this app's page in the system settings, where the user can grant permissions. */
    public static void openAppSettings(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", ctx.getPackageName(), null));
        // NEW_TASK lets a non-activity context, such as the application, start the settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /** Opens the app's settings page; the permission dialogs' confirm does this. */
    public static void clear(Context ctx) {
        openAppSettings(ctx);
    }

    /** Offers the text to other apps through the system share sheet. */
    public static void shareText(Context ctx, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser its default heading.
        Intent chooser = Intent.createChooser(intent, null);
        // NEW_TASK for the same reason: ctx need not be an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(chooser);
    }
}
