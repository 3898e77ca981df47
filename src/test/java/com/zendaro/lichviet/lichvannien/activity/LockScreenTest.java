/*
 * Covers the charging lock screen from start to end. ChargeSettingActivity's switch writes
 * LOCK_SCREEN_KEY to the default shared preferences and starts or stops ScreenStatusService. Power
 * and screen-off broadcasts open LockScreenActivity only while that key is true, and
 * LockScreenActivity shows the battery extras and the solar and lunar date. send idles the main
 * looper so receivers run before the assertions, and started activities and services are read from
 * the application shadow's queues, where each read removes the entry it returns.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.services.ScreenStatusService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * The same application instance serves the broadcasts, the preferences and the shadow queues
     * of started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so idling runs every receiver before the
        // caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStartedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Gives null when nothing was started, so assertNull on it means the broadcast opened no
        // screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(LockScreenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void switchStartsTheServiceWithItsNoticeAndStopsIt() {
        // AppApplication turns the setting off at every process start.
        ChargeSettingActivity activity = Robolectric.buildActivity(ChargeSettingActivity.class).setup().get();
        SwitchCompat chargeSwitch = activity.findViewById(R.id.setting_charge_checkbox);
        TextView first = activity.findViewById(R.id.setting_charge_tv_first);
        assertFalse(chargeSwitch.isChecked());
        // The first text view is enabled only while the switch is on.
        assertFalse(first.isEnabled());

        // A tap on the outer container turns the switch on, stores the key and starts the service.
        activity.findViewById(R.id.setting_charge_container).performClick();
        assertTrue(chargeSwitch.isChecked());
        assertTrue(first.isEnabled());
        // The default here is false, so only a stored true passes.
        assertTrue(prefs().getBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenStatusService.class.getName(), started.getComponent().getClassName());

        // The service started as the switch starts it goes to the foreground with its notice,
        // which opens the app.
        ScreenStatusService service = Robolectric.buildService(ScreenStatusService.class, started).create().startCommand(0, 1).get();
        // startCommand(0, 1) runs the start with no flags and start id 1; the service must then be
        // in the foreground under notification id 1001.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getNotification(1001);
        // The notice's content intent must target SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());

        // A tap on the inner checkbox container turns the switch off again; with a default of true
        // in the check below, only a stored false passes.
        activity.findViewById(R.id.setting_charge_checkbox_container).performClick();
        assertFalse(chargeSwitch.isChecked());
        assertFalse(first.isEnabled());
        assertFalse(prefs().getBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, true));
        assertEquals(ScreenStatusService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pluggingInOpensTheLockScreenWhenTheSettingIsOn() {
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        // With the key off, plugging in opens nothing.
        assertNull(nextStartedActivity());

        // apply updates the in-memory preferences at once, so the next broadcast already sees
        // true.
        prefs().edit().putBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, true).apply();
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(LockScreenActivity.class.getName(), nextStartedActivity());
        // The same broadcast also starts the service, which unplugging stops.
        assertEquals(ScreenStatusService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(ScreenStatusService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void screenOffOpensTheLockScreenOnlyWhileCharging() {
        prefs().edit().putBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, true).apply();
        // The service is only created, never started with a command, so the screen-off handling
        // below must work from a created service.
        Robolectric.buildService(ScreenStatusService.class).create();

        // Sent sticky so that code reading the last battery state gets these extras when the
        // screen-off broadcast arrives.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        // Discharging and unplugged: the screen turning off opens nothing.
        assertNull(nextStartedActivity());

        // Plugged into USB counts as charging whatever the status says.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(LockScreenActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void batteryBroadcastShowsLevelTemperatureVoltageAndHealth() {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Sent after the activity is built, so its battery receiver must already be registered.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));

        assertEquals("42%", text(activity, R.id.tv_percent));
        assertEquals(42, ((ProgressBar) activity.findViewById(R.id.progressBarBattery)).getProgress());
        // The temperature extra is in tenths of a degree: 315 is 31.5, shown as 31°C with the
        // fraction dropped.
        assertEquals("31°C", text(activity, R.id.tvBatteryStatus1));
        // The voltage extra is in millivolts: 4200 is shown as 4.20V, with two decimals.
        assertEquals("4.20V", text(activity, R.id.tvBatteryStatus2));
        assertEquals("Quá nhiệt", text(activity, R.id.tvBatteryStatus3));

        Calendar now = Calendar.getInstance();
        // The expected lunar date comes from LunarDate for today, so the test passes on any run
        // date; only the start and the end of the text are checked.
        LunarDate lunar = LunarDate.solarToLunar(new LunarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
        String lunarText = text(activity, R.id.tv_lunar_date);
        assertTrue(lunarText, lunarText.startsWith(lunar.getDay() + " Tháng ") && lunarText.endsWith(" " + lunar.getYear()));
        assertTrue(text(activity, R.id.tvDate).endsWith(" - " + now.get(Calendar.YEAR)));
        // The time must be two-digit hours and minutes.
        assertTrue(text(activity, R.id.tvTime).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void settingButtonOpensTheSettingAndCloseButtonFinishes() {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        activity.findViewById(R.id.bt_setting_container).performClick();
        // The settings button starts ChargeSettingActivity and leaves the lock screen open.
        assertEquals(ChargeSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.bt_up_container).performClick();
        // The close button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
