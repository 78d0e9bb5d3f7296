/*
 * Holds an application Context and a nullable cached Boolean as shared static state.
 */
package com.raltevo.simple;

import android.content.Context;

import androidx.annotation.Nullable;

public class AppContextHolder2 {
    public static Context appContext;
    public static @Nullable Boolean cachedFlag;
}
