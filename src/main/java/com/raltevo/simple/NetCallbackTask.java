/*
 * Applies one listener change, chosen by action, to the monitor held by an owner's
 * NetChangeObserver. The observer and its monitor are read when run() executes, not at
 * construction. The task therefore acts on whatever monitor exists at that moment and does nothing
 * when it is null.
 */
package com.raltevo.simple;

import com.raltevo.simple.utils.NetChangeObserver;
import com.raltevo.simple.utils.NetworkChangeCallback;

/**
 * Registers (action 0) or unregisters (any other action) a listener on the network monitor.
 */
public final class NetCallbackTask implements Runnable {

    public final int action;
    public final NetworkChangeCallback owner;
    /**
     * This is the listener passed to register or unregister; it is not the owner's observer field,
     * despite its name.
     */
    public final NetChangeObserver.NetChangeListener observer;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                NetworkChangeCallback networkChangeCallback = owner;
                NetChangeObserver.NetChangeListener netChangeListener = observer;
                NetChangeObserver netChangeObserver = networkChangeCallback.observer;
                // Register acts only when a monitor exists and the observer reports connected.
                // Unregister acts whenever a monitor exists.
                if (netChangeObserver.monitor != null && netChangeObserver.isConnected()) {
                    // When the observer is not connected, registration is skipped and nothing is
                    // kept to retry later.
                    networkChangeCallback.observer.monitor.register(netChangeListener);
                    return;
                }
                return;
            default:
                NetworkChangeCallback networkChangeCallback2 = owner;
                NetChangeObserver.NetChangeListener netChangeListener2 = observer;
                NetChangeObserver netChangeObserver2 = networkChangeCallback2.observer;
                if (netChangeObserver2.monitor != null) {
                    networkChangeCallback2.observer.monitor.unregister(netChangeListener2);
                    return;
                }
                return;
        }
    }

    /**
     * The arguments come in a different order from the fields: owner first, listener second,
     * action last.
     */
    public NetCallbackTask(NetworkChangeCallback networkChangeCallback, NetChangeObserver.NetChangeListener netChangeListener, int i) {
        action = i;
        owner = networkChangeCallback;
        observer = netChangeListener;
    }
}
