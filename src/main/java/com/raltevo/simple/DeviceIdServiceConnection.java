/*
 * On connect, wraps the binder in a ServiceHolder2 on the holder and calls its listener with null
 * and the holder; on disconnect, clears that binder.
 */
package com.raltevo.simple;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Hands the bound device-ID service to the holder's listener. */
public class DeviceIdServiceConnection implements ServiceConnection {
    public final ServiceConnectionHolder holder;

    public DeviceIdServiceConnection(ServiceConnectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Stored before the listener call, so the listener can already read serviceBinder from the
        // holder.
        holder.serviceBinder = new ServiceHolder2(service);
        if (holder.listener != null) {
            holder.listener.onDeviceIdResult(null, holder);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        holder.serviceBinder = null;
    }
}
