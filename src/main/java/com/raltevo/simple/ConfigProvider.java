/*
 * Abstract source that subclasses fill with an Android Context, a non-null name and two TaskClient
 * instances, primary and secondary.
 */
package com.raltevo.simple;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class ConfigProvider {

    public abstract Context getContext();

    @NonNull
    public abstract String getName();

    public abstract TaskClient getPrimary();

    public abstract TaskClient getSecondary();
}
