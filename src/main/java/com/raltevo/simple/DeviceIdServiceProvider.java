/*
 * Requests a device identifier by binding to a fixed external service component and reporting
 * through OaidProvider.Callback. ServiceConnectionHolder groups the context, the connection and a
 * TypedDispatchListener that wraps this provider and the callback, so the connection can deliver
 * its result. The bound flag blocks a second bind attempt while one is outstanding.
 */
package com.raltevo.simple;

import android.content.Context;
import android.content.Intent;

public class DeviceIdServiceProvider implements OaidProvider {

    public boolean bound = false;

    public DeviceIdServiceProvider() {

    }

    // TypedDispatchListener's name for bound: cleared once a result is in, so a later call binds again.
    public boolean isBinding() {
        return bound;
    }

    public void setBinding(boolean binding) {
        bound = binding;
    }

    @Override
    public void retrieveDeviceId(Context context, OaidProvider.Callback callback) {
        // While a bind is outstanding a further call returns without touching the callback at all.
        if (!this.bound) {
            ServiceConnectionHolder serviceHolder = new ServiceConnectionHolder();
            TypedDispatchListener serviceAndHandler = new TypedDispatchListener(
                    this,
                    callback
            );
            serviceHolder.context = context;
            serviceHolder.listener = serviceAndHandler;
            // The connection reads the holder, so context and listener are set before it is
            // created.
            serviceHolder.connection = new DeviceIdServiceConnection(serviceHolder);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            boolean bindStatus = false;
            // BIND_AUTO_CREATE starts the service if it is not already running.
            if (serviceHolder.context.bindService(intent, serviceHolder.connection, Context.BIND_AUTO_CREATE)) {
                bindStatus = true;
            }
            this.bound = true;
            // If the system refuses the bind, the callback is answered at once with true and no
            // identifier; the cast requires the callback to be a CallbackHolder.
            if (!bindStatus) {
                ((CallbackHolder) callback).onOaidResult(true, null);
            }
        }
    }
}
