/*
 * Drives the charging lock screen from system broadcasts. Boot starts ScreenStatusService,
 * plugging in opens LockScreenActivity at once and also starts that service, and unplugging stops
 * it. Nothing happens when the lock screen preference is off.
 */
package com.zendaro.lichviet.lichvannien.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zendaro.lichviet.lichvannien.activity.ChargeSettingActivity;
import com.zendaro.lichviet.lichvannien.activity.LockScreenActivity;

public class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // The preference defaults to true, so a user who never opened the setting still gets the
        // lock screen.
        boolean lockScreenEnabled = prefs.getBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, true);

        if (!lockScreenEnabled) {
            return;
        }

        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED: {
                Intent startServiceIntent = new Intent(context.getApplicationContext(), ScreenStatusService.class);
                context.startService(startServiceIntent);
                break;
            }
            case Intent.ACTION_POWER_CONNECTED: {
                Intent i = new Intent(context.getApplicationContext(), LockScreenActivity.class);
                // NEW_TASK is needed because the activity is started from a receiver's context
                // rather than an activity, and EXCLUDE_FROM_RECENTS keeps the lock screen out of
                // the recent apps list.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(i);

                Intent startServiceIntent = new Intent(context.getApplicationContext(), ScreenStatusService.class);
                context.startService(startServiceIntent);
                break;
            }
            case Intent.ACTION_POWER_DISCONNECTED: {
                Intent startServiceIntent = new Intent(context.getApplicationContext(), ScreenStatusService.class);
                // Stopping the service unregisters its screen receiver in onDestroy, so turning
                // the screen off while unplugged no longer opens the lock screen.
                context.stopService(startServiceIntent);
                break;
            }
        }

    }

}
