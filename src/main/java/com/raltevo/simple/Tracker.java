package com.raltevo.simple;

import android.content.Context;

/**
 * Lazily created singleton that checks and sends report events. The constructor reads a stored
 * long once and fixes the enabled state for the life of the instance.
 */
public class Tracker {

    public static volatile Tracker instance;

    /**
     * The check and creation share the class lock, so concurrent first calls build only one
     * Tracker.
     */
    public static Tracker getInstance(Context context) {
        synchronized (Tracker.class) {
            if (instance == null) {
                instance = new Tracker(context);
            }
        }
        return instance;
    }

    public Context appContext;

    public boolean enabled;

    public Tracker(Context context) {
        this.appContext = context.getApplicationContext();
        synchronized (SettingsHolder.class) {
            if (SettingsHolder.instance == null) {
                SettingsHolder.instance = new SettingsHolder(this.appContext);
            }
        }
        SettingsHolder settingsHolder = SettingsHolder.instance;
        long dateTime = PreferencesHelper.getInstance(settingsHolder.context).getLong(settingsHolder.getDateTimeKey(), 0L);
        // A missing or zero stored value enables reporting, while any positive value, such as 5,
        // disables it.
        this.enabled = dateTime <= 0L;
        if (!enabled) {
            boolean debugEnabled = CommonUtils2.debugEnabled;
        }
    }

    /**
     * The checks run in order, and the first one that fails returns false without sending. A null
     * name would throw at the length check.
     */
    public boolean submitEvent(final String name, final int eventType, final Object payload) {

        if (!enabled) {
            boolean errorLogging = CommonUtils2.errorLogging;
            return false;
        }

        if (name.length() == 0) {
            boolean errorLogging = CommonUtils2.errorLogging;
            return false;
        }

        // Only event types 0, 1 and 3 are accepted, so type 2 is rejected.
        if (!(eventType == 0 || 1 == eventType || 3 == eventType)) {
            boolean errorLogging = CommonUtils2.errorLogging;
            return false;
        }

        if (payload == null) {
            boolean errorLogging = CommonUtils2.errorLogging;
            return false;
        }

        int subClz = EventClassifier.getSubClass(eventType, payload);

        // The derived subclass must fall in the range 0 to 10 inclusive.
        if (!(0 == subClz || 1 == subClz || 2 == subClz || 3 == subClz
                || 4 == subClz || 5 == subClz || 6 == subClz
                || 7 == subClz || 8 == subClz || 9 == subClz
                || 10 == subClz)) {
            boolean errorLogging = CommonUtils2.errorLogging;
            return false;
        }

        Context applicationContext = appContext;
        String appPackageName = applicationContext.getPackageName();
        String appVersionName = PackageUtils.getVersionName(applicationContext, appPackageName);
        String infoJsonString = ReportEvent.buildInfoJson(appPackageName, appVersionName, name);
        ReportEvent event = new ReportEvent(1, subClz, eventType, infoJsonString, 3, payload, null);

        ConfigLoader configLoader = ConfigLoader.getInstance(appContext);

        // The result is whatever ConfigLoader.sendReport returns for the built event.
        return configLoader.sendReport(event);
    }

}
