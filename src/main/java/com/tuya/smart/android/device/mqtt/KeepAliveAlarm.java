/*
 * Keeps an MQTT connection alive by waking the device with a one-shot AlarmManager broadcast and,
 * when it fires, asking the MqttModel to connect. start registers the in-process receiver, builds
 * the PendingIntent and arms the first alarm 1.5 seconds out. schedule arms the alarm again for a
 * later time, and stop cancels the alarm and unregisters the receiver. These calls share the
 * receiver, the PendingIntent and the hasStarted flag, so start must run before schedule or stop.
 */
package com.tuya.smart.android.device.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.tuya.smart.security.device.MqttModel;

public class KeepAliveAlarm {

    private Context mContext;

    private MqttModel mMqttModel;

    private BroadcastReceiver alarmReceiver;
    private PendingIntent pendingIntent;
    static final String TAG = "KeepAliveAlarm";
    /**
     * volatile so that a stop running on another thread sees the value set by start; the flag
     * makes sure the receiver is unregistered at most once.
     */
    private volatile boolean hasStarted = false;
    public static final String INTENT_ACTION_KEEP_ALIVE = "com.tuya.intent.action.KEEP_ALIVE";

    public KeepAliveAlarm(Context context, MqttModel mqttModel) {
        this.mContext = context;
        this.mMqttModel = mqttModel;
        alarmReceiver = new KeepAliveAlarm.AlarmReceiver();
    }

    public void start() {
        mContext.registerReceiver(alarmReceiver, new IntentFilter(INTENT_ACTION_KEEP_ALIVE));
        // Request code 0 with FLAG_UPDATE_CURRENT lets repeated starts reuse the same
        // PendingIntent, so set and cancel target one alarm.
        pendingIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(INTENT_ACTION_KEEP_ALIVE), PendingIntent.FLAG_UPDATE_CURRENT);
        schedule(1500L);
        hasStarted = true;
    }

    public void stop() {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Log.d(TAG, "Unregister alarmreceiver");
        if (hasStarted) {
            hasStarted = false;
            try {
                mContext.unregisterReceiver(alarmReceiver);
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }
        }
    }

    /**
     * set arms a single alarm, not a repeating one. RTC_WAKEUP uses wall-clock time and wakes the
     * device: now 10000 plus a delay of 1500 fires at 11500.
     */
    public void schedule(long delayInMillis) {
        long nextAlarmInMillis = System.currentTimeMillis() + delayInMillis;
        Log.d(TAG, "Schedule next alarm at " + nextAlarmInMillis);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextAlarmInMillis, pendingIntent);
    }

    class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Ping " + intent.getIntExtra(Intent.EXTRA_ALARM_COUNT, -1) + " times.");
            Log.d(TAG, "Check time :" + System.currentTimeMillis());
            if (mMqttModel != null) {
                mMqttModel.connect();
            }
        }
    }
}
