/*
 * Keeps a runtime receiver for screen-off and power-connected broadcasts. When the lock screen
 * setting is on and the battery is charging, it opens LockScreenActivity. onCreate loads
 * preferences, registers the receiver and, on Android 8.0 and later, moves the service to the
 * foreground with a quiet ongoing notification. onDestroy unregisters the receiver. The service
 * cannot be bound and runs only through start and stop calls.
 */
package com.zendaro.lichviet.lichvannien.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.activity.ChargeSettingActivity;
import com.zendaro.lichviet.lichvannien.activity.LockScreenActivity;
import com.zendaro.lichviet.lichvannien.activity.SplashActivity;

public class ScreenStatusService extends Service {

    /**
     * Called from onCreate only on API 26 and later. The channel ID given to the builder below
     * must match the channel created here.
     */
    private void showForegroundNotification() {
        Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tapping the notification opens SplashActivity in a fresh task. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses a single PendingIntent across calls.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Check for Oreo(API 26+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "LichVanNien_Charge";
            String description = "This is " + name + " channel";

            //IMPORTANCE_MIN helps to not disturb user
            int importance = NotificationManager.IMPORTANCE_MIN;

            NotificationChannel mChannel = new NotificationChannel("LichVanNien_Charge_ID", name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setShowBadge(false);
            // hide this notification on the lock screen
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(mChannel);
        }

        // NotificationCompat ignores the channel ID below Android 8.0, so on those versions the
        // minimum priority set next is what keeps the notification quiet.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "LichVanNien_Charge_ID");

        builder.setContentTitle("Charging Screen");
        builder.setContentText("Tap to setting");
        builder.setSmallIcon(R.drawable.ic_flash_on_white_48dp);
        builder.setPriority(NotificationCompat.PRIORITY_MIN); // this for old android
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(true);

        Notification notification = builder.build();

        notification.flags |= Notification.FLAG_NO_CLEAR;

        // ID 1001 identifies this notification, which stays until the service stops or leaves the
        // foreground.
        startForeground(1001, notification);
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent by registering a null receiver, so no
     * receiver stays registered. Status CHARGING returns true. Otherwise an AC or USB plug value
     * does, so a full battery on AC (status FULL, plugged AC) still counts as charging.
     */
    public boolean isCharging(Context context) {

        boolean result = false;
        Intent batteryIntentAtTheMoment = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryIntentAtTheMoment.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        if (isCharging) {
            result = true;
        } else {

            int chargePlug = batteryIntentAtTheMoment.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            if (usbCharge || acCharge) {
                result = true;
            }
        }

        return result;
    }
    private SharedPreferences prefs;
    /**
     * Both actions re-check the setting and the live battery state instead of trusting the
     * broadcast alone, so a screen-off while unplugged opens nothing.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.getAction() != null && (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) || intent.getAction().equals(Intent.ACTION_POWER_CONNECTED))) {

                boolean lockScreenEnabled = prefs.getBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, true);

                if (!lockScreenEnabled) {
                    return;
                }


                if (isCharging(context.getApplicationContext())) {
                    // if system is charging, show the lock screen

                    Intent i = new Intent(context.getApplicationContext(), LockScreenActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                    context.startActivity(i);
                }
            }

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before registerReceiver below because the receiver reads prefs from its first
        // broadcast.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        IntentFilter filter = new IntentFilter();
        // Screen-off is delivered only to receivers registered at runtime like this one, not to
        // manifest entries.
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        this.registerReceiver(screenReceiver, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showForegroundNotification();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate. Without it the receiver would stay registered
        // after the service is gone.
        this.unregisterReceiver(screenReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses the Service default, so restart behaviour after the process is killed depends on
        // that default for the target SDK.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

}
