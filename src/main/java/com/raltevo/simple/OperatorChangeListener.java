/*
 * Listens for telephony service-state changes and compares the operator name from DeviceUtils with
 * the value stored under "mn" in the "h" preferences file. When NetworkStateMonitor.isSameOperator
 * reports a difference, saving is handed to an OperatorSaveTask.
 */
package com.raltevo.simple;

import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

public class OperatorChangeListener extends PhoneStateListener {
    public final NetworkStateMonitor manager;

    public OperatorChangeListener(NetworkStateMonitor instance) {
        super();
        manager = instance;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        if (ApiConfig.debugEnabled) {
            serviceState.getOperatorAlphaLong();
            serviceState.getOperatorAlphaShort();
            serviceState.getOperatorNumeric();
        }
        boolean debugEnabled = ApiConfig.debugEnabled;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = manager.context.getSharedPreferences("h", 0);
        String savedOperator = preferences.getString("mn", "");
        String operator = DeviceUtils.getOperatorName(manager.context);
        // 检测运营商是不是变了
        if (!manager.isSameOperator(savedOperator, operator)) {
            // Each detected change starts its own thread, so the save work runs off the thread
            // that delivers this callback.
            new Thread(new OperatorSaveTask(manager, preferences, operator)).start();
        }
    }
}
