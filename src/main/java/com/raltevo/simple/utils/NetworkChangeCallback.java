/*
 * Receives connectivity events and keeps the observer's last status and last network type up to
 * date, turning real changes into work posted on the main handler. onAvailable classifies the
 * network as Wi-Fi, mobile or none, ignores a repeat of the same type, and posts a NetCallbackTask
 * one second later, with 0 when coming from no network and 1 when switching type. onLost posts a
 * runnable one second ahead under the "NetChangeObserver2" token, and both onAvailable and onLost
 * first remove anything pending under that token. The other callbacks only log.
 */
package com.raltevo.simple.utils;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.raltevo.simple.MainHandler;
import com.raltevo.simple.NetCallbackTask;
import com.raltevo.simple.TypedRunnable;

import java.util.Objects;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final NetChangeObserver observer;

    public NetworkChangeCallback(NetChangeObserver netChangeObserver) {
        observer = netChangeObserver;
    }

    // 连接上的时候，通知变化
    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        observer.log("onAvailable()");
        ConnectivityManager connectivityManager = observer.connectivityManager;
        if (connectivityManager == null) {
            // Without a connectivity manager the network cannot be classified, so the event is
            // dropped and no state changes.
            return;
        }
        NetworkCapabilities netCap = connectivityManager.getNetworkCapabilities(network);
        if (netCap == null) {
            return;
        }
        Objects.requireNonNull(observer);
        NetChangeObserver.NetworkType networkType = NetChangeObserver.NetworkType.NETWORK_NO;
        // In NetworkCapabilities, transport 1 is TRANSPORT_WIFI and 0 is TRANSPORT_CELLULAR. Wi-Fi
        // wins when both are present, and any other transport stays NETWORK_NO.
        if (netCap.hasTransport(1)) {
            networkType = NetChangeObserver.NetworkType.NETWORK_WIFI;
        } else if (netCap.hasTransport(0)) {
            networkType = NetChangeObserver.NetworkType.NETWORK_MOBILE;
        }
        // Same type as last time, so there is nothing to report and the recorded status is left
        // unchanged.
        if (observer.mLastNetworkType == networkType) {
            return;
        }

        Handler handler = MainHandler.handler;
        // Cancels the runnable that onLost posted under this token, so a drop followed by a
        // reconnect within one second never runs it.
        handler.removeCallbacksAndMessages("NetChangeObserver2");
        NetChangeObserver.NetworkStatus lastStatus = observer.mLastStatus;
        // Example: the last status is STATUS_NO and Wi-Fi arrives, so a task with 0 is posted.
        // STATUS_INIT (the first event) posts nothing and only records state. Any other status
        // with a new type posts a task with 1.
        if (lastStatus == NetChangeObserver.NetworkStatus.STATUS_NO) {
            // 从无网到有网
            observer.log("从无网到有网");
            if (observer.mListener != null) {
                // The task is given this callback and the new type. It runs after one second and
                // is posted without the token, so later removals do not cancel it.
                handler.postDelayed(new NetCallbackTask(this, networkType, 0), 1000L);
            }
        } else if (lastStatus != NetChangeObserver.NetworkStatus.STATUS_INIT) {
            // 之前就有网络，切换网络类型了
            observer.log("之前就有网络，切换网络类型了 mLastStatus = " + observer.mLastStatus);
            if (observer.mListener != null) {
                handler.postDelayed(new NetCallbackTask(this, networkType, 1), 1000L);
            }
        }
        // Recorded even when no listener is set or nothing was posted, so the next event compares
        // against this network.
        observer.mLastStatus = NetChangeObserver.NetworkStatus.STATUS_OK;
        observer.mLastNetworkType = networkType;
    }

    @Override
    public void onBlockedStatusChanged(@NonNull Network network, boolean z) {
        super.onBlockedStatusChanged(network, z);
        observer.log("onBlockedStatusChanged() blocked = " + z);
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
        super.onCapabilitiesChanged(network, capabilities);
    }

    @Override
    public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        observer.log("linkProperties =" + linkProperties);
    }

    // network is losing
    @Override
    public void onLosing(@NonNull Network network, int i) {
        super.onLosing(network, i);
        observer.log("onLosing() maxMsToLive = " + i);
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        observer.log("net is onLost");
        // If no classified network was ever recorded there is no connection to lose, so nothing is
        // scheduled.
        if (observer.mLastNetworkType == NetChangeObserver.NetworkType.NETWORK_NO) {
            return;
        }
        Handler handler = MainHandler.handler;
        handler.removeCallbacksAndMessages("NetChangeObserver2");
        // Posting under the token lets a reconnect or a second loss within the second remove this
        // runnable before it runs.
        handler.postAtTime(new TypedRunnable(this), "NetChangeObserver2", SystemClock.uptimeMillis() + 1000L);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        observer.log(" onUnavailable() = ");
    }
}
