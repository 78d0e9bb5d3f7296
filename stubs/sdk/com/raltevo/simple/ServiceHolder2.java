// Stand-in for the remote interface of the device-ID service a ZUI/Lenovo phone offers
// ("com.zui.deviceidservice.IDeviceidInterface", not served): the binder proxy that asks it
// whether OAIDs are supported (call 3) and for the OAID (call 1).
package com.raltevo.simple;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceHolder2 {
    public static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
    public final IBinder remote;

    public ServiceHolder2(IBinder remote) {
        this.remote = remote;
    }

    public String getDeviceId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean isSupported() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
