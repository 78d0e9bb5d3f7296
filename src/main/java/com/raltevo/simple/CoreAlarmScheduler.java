/*
 * Process-wide scheduler that registers a repeating wall-clock alarm broadcasting the action
 * "CoreAlarmReceiver". getInstance creates the single instance on first use. scheduleRepeating
 * then registers the alarm once per instance, guarded by the scheduled flag.
 */
package com.raltevo.simple;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class CoreAlarmScheduler {
    public static CoreAlarmScheduler instance;
    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;
    public Context context;
    public long lastScheduledTime;
    public boolean scheduled;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
     */
    public static final Long REPEAT_INTERVAL_MS = 30 * 60 * 1000L;

    public CoreAlarmScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("CoreAlarmReceiver");
        // Request code 0 with FLAG_UPDATE_CURRENT resolves to the same pending intent for this
        // action each time, which lets cancel match an alarm set earlier.
        this.alarmIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.lastScheduledTime = -1;
        this.scheduled = false;

    }

    /**
     * Only the first caller's context is kept, and later contexts are ignored.
     */
    public static CoreAlarmScheduler getInstance(Context context) {
        synchronized (CoreAlarmScheduler.class) {
            if (instance == null) {
                instance = new CoreAlarmScheduler(context);
            }
        }
        return instance;
    }

    public void scheduleRepeating() {
        if (!scheduled) {
            boolean debugEnabled = ApiConfig.debugEnabled;
            //cancel first
            alarmManager.cancel(alarmIntent);
            // The preceding cancel keeps repeats from stacking. RTC fires on wall-clock time
            // without waking the device, and the first trigger is immediate.
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), REPEAT_INTERVAL_MS, alarmIntent);
            scheduled = true;
            lastScheduledTime = System.currentTimeMillis();
        }
    }
}
