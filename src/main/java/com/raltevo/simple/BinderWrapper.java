/*
 * Pairs a remote IBinder with its interface descriptor and builds request parcels that start with
 * that descriptor's interface token.
 */
package com.raltevo.simple;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class BinderWrapper implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderWrapper(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Each call returns a new Parcel with the token already written, and the caller must recycle
     * it.
     */
    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}
