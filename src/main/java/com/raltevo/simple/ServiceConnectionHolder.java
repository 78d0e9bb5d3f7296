/*
 * Mutable holder that groups a context, a result listener, a service connection and a binder;
 * every field is public and starts null.
 */
package com.raltevo.simple;

import android.content.Context;
import android.content.ServiceConnection;

public class ServiceConnectionHolder {

    public Context context = null;
    public ServiceListener listener = null;
    public ServiceConnection connection;
    public ServiceHolder2 serviceBinder;

    public interface ServiceListener {
        void onDeviceIdResult(Object result, ServiceConnectionHolder holder);
    }
}
