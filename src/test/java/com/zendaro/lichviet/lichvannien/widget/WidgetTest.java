/*
 * Robolectric tests that place the app's 2x1 and 4x1 home-screen widgets through the shadow
 * AppWidgetManager, then check what they show, where a tap leads, and what the providers and
 * update services leave behind. Expected texts are worked out from the current Calendar through
 * LunarDate, so the assertions follow the real clock. Each test creates widgets, which runs the
 * provider code. It then reads the drawn views, the shared preferences, the scheduled alarms or
 * the posted notifications. The update services are started directly with
 * Robolectric.buildService. The last test shifts the JVM default time zone so the services' own
 * clock reads 06:01 on a lunar 15th, and restores it in a finally block.
 */
package com.zendaro.lichviet.lichvannien.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.services.ServiceUpdateWidget;
import com.zendaro.lichviet.lichvannien.services.ServiceUpdateWidget2x1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow wraps the AppWidgetManager of this test's application. createWidget runs the
     * provider for the given layout, and getViewFor returns the views drawn for that widget id.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Casts without a check: an id that is missing, or that is not a TextView in this widget's
     * view, throws instead of failing an assertion.
     */
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Calendar months are 0-based, so +1 gives the 1-12 month the LunarDate constructor takes
     * before the solar-to-lunar conversion. For example, 15 March 2024 becomes new LunarDate(2024,
     * 3, 15).
     */
    private static LunarDate lunarOf(Calendar day) {
        return LunarDate.solarToLunar(new LunarDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Clicking the container fires the intent the widget set on it. Idling the main looper runs
     * any posted work before the next started activity is read. If nothing was started, that read
     * is null and the assertion throws rather than failing cleanly.
     */
    private void assertTapOpensMainActivity(View widget) {
        widget.findViewById(R.id.widget_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placedWidgetsShowTodayOpenTheAppAndSetTheMinuteUpdate() {
        Calendar now = Calendar.getInstance();
        LunarDate lunar = lunarOf(now);

        int small = widgets.createWidget(Widget2x1Provider.class, R.layout.day_widget);
        View view = widgets.getViewFor(small);
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), text(view, R.id.widget_sun_day));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(view, R.id.widget_sun_year));
        assertEquals(String.valueOf(lunar.getDay()), text(view, R.id.widget_lunar_day));
        // The small widget's field named widget_lunar_hour is expected to hold the year's ganzhi.
        assertEquals(lunar.getYearGanzhi(), text(view, R.id.widget_lunar_hour));
        assertTapOpensMainActivity(view);

        int wide = widgets.createWidget(Widget4x1Provider.class, R.layout.widget_layout_4x1);
        view = widgets.getViewFor(wide);
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), text(view, R.id.widget_layout_4x1_tvDay_duong_New));
        assertEquals(String.valueOf(lunar.getDay()), text(view, R.id.widget_layout_4x1_tvDay_am_New));
        assertEquals(lunar.getDayGanzhi(), text(view, R.id.widget_layout_4x1_tvDayText_am_New));
        assertEquals(lunar.getMonthGanzhi(), text(view, R.id.widget_layout_4x1_tvMonth_am_New));
        assertTapOpensMainActivity(view);

        // Each provider saves its widget ids and sets a minute alarm that runs its update service.
        assertEquals(String.valueOf(small), PreferenceManager.getDefaultSharedPreferences(app).getString("WIDGET_LIST_ID_2x1", ""));
        assertEquals(String.valueOf(wide), PreferenceManager.getDefaultSharedPreferences(app).getString("WIDGET_LIST_ID_4x1", ""));
        List<String> services = new ArrayList<>();
        // Counts every alarm on the shared AlarmManager. The test expects exactly one per
        // provider, each repeating every 60000 ms, and each must target its update service.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            assertEquals(60000, alarm.getIntervalMs());
            services.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertEquals(2, services.size());
        // Both class names must be present, so two alarms that start the same service would fail
        // here.
        assertEquals(true, services.contains(ServiceUpdateWidget2x1.class.getName()) && services.contains(ServiceUpdateWidget.class.getName()));
    }

    @Test
    public void minuteUpdateRedrawsAndKeepsTheTap() {
        // A host draws the service's views anew, without what the provider set before.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int small = widgets.createWidget(Widget2x1Provider.class, R.layout.day_widget);
        int wide = widgets.createWidget(Widget4x1Provider.class, R.layout.widget_layout_4x1);
        // startCommand(0, 1) passes no flags and start id 1. The views are read straight after, so
        // the service must have redrawn by the time the call returns.
        Robolectric.buildService(ServiceUpdateWidget2x1.class).create().startCommand(0, 1);
        Robolectric.buildService(ServiceUpdateWidget.class).create().startCommand(0, 1);

        LunarDate lunar = lunarOf(Calendar.getInstance());
        assertEquals(lunar.getYearGanzhi(), text(widgets.getViewFor(small), R.id.widget_lunar_hour));
        // The tap is checked again after the redraw: the recreated views keep only what the
        // service set, so the service itself must attach the click intent.
        assertTapOpensMainActivity(widgets.getViewFor(small));
        assertEquals(lunar.getDayGanzhi(), text(widgets.getViewFor(wide), R.id.widget_layout_4x1_tvDayText_am_New));
        assertTapOpensMainActivity(widgets.getViewFor(wide));
    }

    @Test
    public void sixOClockRunOnARamPostsItsNotice() {
        // The services read the clock themselves (Calendar.getInstance): a default time zone in
        // which it is now 06:01 of a lunar 15th gives them that morning.
        long now = System.currentTimeMillis();
        Calendar ram = null;
        // shift runs 0, 1, -1, 2, -2, 3 and so on, so the day nearest to today that falls on lunar
        // day 15 is found. Every lunar month has a 15th, so the loop ends within about thirty
        // tries.
        for (int shift = 0; ram == null; shift = shift > 0 ? -shift : 1 - shift) {
            Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            day.setTimeInMillis(now);
            day.add(Calendar.DATE, shift);
            // Each candidate is set to 06:01:00 UTC, a minute past six on that day.
            day.set(Calendar.HOUR_OF_DAY, 6);
            day.set(Calendar.MINUTE, 1);
            day.set(Calendar.SECOND, 0);
            if (lunarOf(day).getDay() == 15) {
                ram = day;
            }
        }
        int month = lunarOf(ram).getMonth();
        // Indexed by lunar month 1-12, with index 0 unused. A null entry falls back to "rằm tháng"
        // plus the month number. For example, month 8 expects "Hôm nay là Tết Trung Thu", while
        // month 3 expects "Hôm nay là rằm tháng 3".
        String[] festivals = {null, "Tết Nguyên Tiêu", null, null, "Lễ Phật Đản", null, null, "Lễ Vu Lan", "Tết Trung Thu", null, "Tết Hạ Nguyên", null, null};
        String expected = "Hôm nay là " + (festivals[month] != null ? festivals[month] : "rằm tháng " + month);

        widgets.createWidget(Widget2x1Provider.class, R.layout.day_widget);
        widgets.createWidget(Widget4x1Provider.class, R.layout.widget_layout_4x1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TimeZone saved = TimeZone.getDefault();
        // The zone offset is the gap between that UTC 06:01 and now, so local wall-clock time in
        // the new zone is 06:01 on the chosen day. For example, if it is now 10:00 UTC on the
        // 15th, the offset is -3h59m (-14,340,000 ms). A gap of about fifteen days, around 1.3e9
        // ms, still fits the int cast.
        TimeZone.setDefault(new SimpleTimeZone((int) (ram.getTimeInMillis() - now), "ram"));
        try {
            Robolectric.buildService(ServiceUpdateWidget2x1.class).create().startCommand(0, 1);
            // The notice is expected under id 1002. A missing notice gives null, which makes the
            // next line throw.
            Notification notice = shadowOf(manager).getNotification(1002);
            assertEquals(expected, notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // Cleared so that the second check sees only what the 4x1 service posts, not the 2x1
            // notice left under the same id.
            manager.cancelAll();
            Robolectric.buildService(ServiceUpdateWidget.class).create().startCommand(0, 1);
            notice = shadowOf(manager).getNotification(1002);
            assertEquals(expected, notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            // Restored even when an assertion fails, because the default zone is JVM-wide and
            // would shift the clock of every later test.
            TimeZone.setDefault(saved);
        }
    }
}
