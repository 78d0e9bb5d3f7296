/*
 * Callback interface that receives the ConnectionResult of a failed connection.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public interface ClientListener {
    void onConnectionFailed( @NonNull ConnectionResult result);
}
