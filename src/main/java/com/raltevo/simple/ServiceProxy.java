package com.raltevo.simple;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side binder proxy that writes the descriptor token into request parcels and sends
 * transactions.
 */
public class ServiceProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel createParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The data parcel is recycled in every case, so callers must not reuse it. The reply is
     * recycled only when a RuntimeException, such as one rethrown by readException, is thrown. A
     * returned reply belongs to the caller, who must recycle it.
     */
    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException{
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }

        return reply;
    }

}
