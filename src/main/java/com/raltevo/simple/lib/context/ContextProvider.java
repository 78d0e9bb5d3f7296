/*
 * Stores the application context in a static holder when the system creates this provider, which
 * for a manifest-declared provider happens during process start before the Application's onCreate;
 * the provider serves no data.
 */
package com.raltevo.simple.lib.context;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.simple.AppContextHolder;

public class ContextProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // getContext returns the context this provider is attached to; the static field makes it
        // reachable from code that has no context of its own.
        AppContextHolder.context = getContext();
        return true;
    }

    @Override // android.content.ContentProvider
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] strArr, @Nullable String str, @Nullable String[] strArr2, @Nullable String str2) {
        // Every data operation is a no-op: query, getType and insert return null, and delete and
        // update report zero affected rows.
        return null;
    }

    @Override // android.content.ContentProvider
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int delete(@NonNull Uri uri, @Nullable String str, @Nullable String[] strArr) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String str, @Nullable String[] strArr) {
        return 0;
    }
}
