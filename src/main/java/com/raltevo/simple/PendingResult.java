/*
 * Abstract result holder typed to ApiResult that declares only a callback receiving a non-null
 * Status.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends ApiResult> {
    public interface StatusCallback {

        void onResult(@NonNull Status status);
    }
}
