/*
 * Robolectric tests for MainActivity's Day tab, driven as a user would drive it. The header's
 * middle button opens a date picker whose WheelView columns are turned by synthetic drags, and
 * swipes over the calendar step by day (horizontal) or by month (vertical). start() builds the
 * activity into the main field, and shown, digit, openPicker and swipe all act on it, so every
 * test calls start() first. Assertions read the lunar date, the can-chi names, the day-number
 * digit images, the event rows and the lucky-hour notification. Events added to the shared
 * EventDatabaseHelper are deleted in finally blocks.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.AppApplication;
import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.EventDatabaseHelper;
import com.zendaro.lichviet.lichvannien.lunar.Almanac;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.model.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class DayTabTest {
    /**
     * Set only by start(); the helpers dereference it, so calling one before start() throws a
     * NullPointerException.
     */
    private MainActivity main;

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Dialog openPicker() {
        main.findViewById(R.id.llbtnMid).performClick();
        // Returns whichever dialog was shown most recently; the tests take it to be the date
        // picker opened by the tap.
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the wheel's middle row: its current item. */
    private static String wheel(Dialog dialog, int id) {
        WheelView wheel = dialog.findViewById(id);
        // The wheel's visible rows are child TextViews, and the child at half the count, e.g.
        // index 2 of 5, is taken as the selected item.
        return ((TextView) wheel.getChildAt(wheel.getChildCount() / 2)).getText().toString();
    }

    /** A finger drag of whole rows: up (rows > 0) moves to later items. */
    private static void turnTo(Dialog dialog, int id, int value) {
        WheelView wheel = dialog.findViewById(id);
        // A row is taken to be 40 density-independent pixels, scaled by the display density: at
        // density 1.5 a row is 60 pixels.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        // A signed count of rows from the current value, so the wheel must show plain integers.
        // For example, going from 2023 to 2025 gives 2, a drag of two rows upward.
        int rows = value - Integer.parseInt(wheel(dialog, id));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Only down and up are sent, with no moves between. Up means y falls from 300 to 300 minus
        // rows times the row height, and the wheel must treat the jump as a scroll of that many
        // rows.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300 - rows * row, 0));
    }

    private static void turnSolar(Dialog dialog, int year, int month, int day) {
        // Year, then month, then day, because the day wheel's range depends on the other two.
        // Turning the day first could have it clamped, as 31 falls to 29 when February 2024 is
        // chosen.
        turnTo(dialog, R.id.wheelSolarYear, year);
        turnTo(dialog, R.id.wheelSolarMonth, month);
        turnTo(dialog, R.id.wheelSolarDay, day);
    }

    private static String solarWheels(Dialog dialog) {
        return wheel(dialog, R.id.wheelSolarDay) + "/" + wheel(dialog, R.id.wheelSolarMonth) + "/" + wheel(dialog, R.id.wheelSolarYear);
    }

    private static String lunarWheels(Dialog dialog) {
        return wheel(dialog, R.id.wheelLunarDay) + "/" + wheel(dialog, R.id.wheelLunarMonth) + "/" + wheel(dialog, R.id.wheelLunarYear);
    }

    /** Shows a solar date on the Day tab through the header's date picker. */
    private void pick(int year, int month, int day) {
        Dialog dialog = openPicker();
        turnSolar(dialog, year, month, day);
        dialog.findViewById(R.id.detailDay).performClick();
    }

    /** A finger swipe over the calendar, above the bottom panel. */
    private void swipe(float dx, float dy) {
        // The touch starts at (160, 120), taken as a point on the calendar above the bottom panel.
        // A negative dx moves to the next day and a positive dy to the next month.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 120, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160 + dx, 120 + dy, 0));
    }

    private String lunarShown() {
        // Day and month joined as day/month; a leap month carries an N suffix, as in 1/2N.
        return shown(R.id.day) + "/" + shown(R.id.month);
    }

    private int digit(int id) {
        ImageView image = main.findViewById(id);
        // Gives the resource id the digit image was created from, or 0 if the image is hidden. A
        // one-digit day such as 1 leaves imageDay1 at 0 and shows the digit in imageDay2.
        return image.getVisibility() == View.VISIBLE ? Shadows.shadowOf(image.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void aSolarDatePickedMovesTheLunarWheelsAndTheDayTabShowsItsLunarDate() {
        start();
        Dialog dialog = openPicker();
        turnSolar(dialog, 2023, 3, 22);
        // 22-3-2023 opens the leap second month of Quý Mão; the wheels have no leap months.
        assertEquals("1/2/2023", lunarWheels(dialog));
        dialog.findViewById(R.id.detailDay).performClick();
        // The detailDay button both closes the picker and moves the Day tab to the chosen date.
        assertFalse(dialog.isShowing());

        assertEquals("Tháng 3 - 2023", shown(R.id.titleHeader));
        assertEquals("Thứ tư", shown(R.id.weekday));
        assertEquals("1/2N", lunarShown());
        assertEquals("Ngày Kỷ Mão", shown(R.id.lunarDay));
        assertEquals("Tháng Ất Mão", shown(R.id.lunarMonth));
        assertEquals("Năm Quý Mão", shown(R.id.lunarYear));
        assertEquals("Ngày mùng một", shown(R.id.specialDay));
        // The day 22 is drawn as two xanh2 images, one for each digit.
        assertEquals(R.drawable.xanh2, digit(R.id.imageDay1));
        assertEquals(R.drawable.xanh2, digit(R.id.imageDay2));
        assertTrue(shown(R.id.lunarHour).startsWith("Giờ "));
        assertEquals(View.VISIBLE, main.findViewById(R.id.typeDay).getVisibility());
    }

    @Test
    public void swipesMoveByDayAndByMonthAndTheTodayButtonComesBack() {
        start();
        pick(2024, 1, 31);
        // 31/1/2024 is the 21st of the twelfth lunar month of the year before.
        assertEquals("21/12", lunarShown());
        // A swipe to the left moves one day forward, to 1/2/2024, so the header changes month.
        swipe(-150, 0);
        assertEquals("Tháng 2 - 2024", shown(R.id.titleHeader));
        assertEquals("22/12", lunarShown());
        assertEquals(0, digit(R.id.imageDay1));
        assertEquals(R.drawable.xanh1, digit(R.id.imageDay2));
        swipe(150, 0);
        assertEquals("Tháng 1 - 2024", shown(R.id.titleHeader));
        // A month on from 31 January stops at the end of February.
        swipe(0, 100);
        assertEquals("Tháng 2 - 2024", shown(R.id.titleHeader));
        assertEquals("20/1", lunarShown());
        // Another month forward gives 29/3, and two days forward then reach 31/3.
        swipe(0, 100);
        swipe(-150, 0);
        swipe(-150, 0);
        // 31-3-2024 is a Sunday: red digits.
        assertEquals("Chủ nhật", shown(R.id.weekday));
        assertEquals("22/2", lunarShown());
        assertEquals(R.drawable.do3, digit(R.id.imageDay1));
        assertEquals(R.drawable.do1, digit(R.id.imageDay2));
        // A month back from 31/3/2024 clamps to 29/2, which is lunar 20/1 again.
        swipe(0, -100);
        assertEquals("Tháng 2 - 2024", shown(R.id.titleHeader));
        assertEquals("20/1", lunarShown());

        View today = main.findViewById(R.id.llbtnLeft);
        // The today button shows only while a day other than today is displayed; a tap returns to
        // today and hides it.
        assertEquals(View.VISIBLE, today.getVisibility());
        today.performClick();
        Calendar now = Calendar.getInstance();
        // The expected header and lunar day come from the device clock through LunarDate, so the
        // test passes on any run date.
        assertEquals("Tháng " + (now.get(Calendar.MONTH) + 1) + " - " + now.get(Calendar.YEAR), shown(R.id.titleHeader));
        assertEquals(String.valueOf(LunarDate.solarToLunar(new LunarDate(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))).getDay()), shown(R.id.day));
        assertEquals(View.GONE, today.getVisibility());
    }

    @Test
    public void allCategoriesDrawFromEveryQuoteUpToTheLast() {
        // Written to AppApplication.prefs before start() so the activity reads it when created.
        // With the setting at 0, sixty day steps must show exactly five distinct quotes between
        // them.
        AppApplication.prefs.putInt("ID_SETTING_QUOTE", 0);
        start();
        Set<String> quotes = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            swipe(-150, 0);
            quotes.add(shown(R.id.quoting));
        }
        // danhngon holds five quotes; the fifth is "Học, học nữa, học mãi."
        assertTrue(quotes.contains("Học, học nữa, học mãi."));
        assertEquals(5, quotes.size());
    }

    @Test
    public void theDatesEventsShowWithTheirKindsIcon() {
        EventDatabaseHelper events = EventDatabaseHelper.getInstance();
        start();
        assertTrue(events.openDatabase());
        // The first event covers 9 to 11 February and the second 8 to 9 February, so on the 10th
        // only the first applies.
        long inside = events.insertEvent(new Reminder(0, 1, "Họp mặt gia đình", 0, 1, "", "09/02/2024", "", "11/02/2024",
                "08:00", "09:00", "", "", "", ""));
        long before = events.insertEvent(new Reminder(0, 2, "Nộp báo cáo", 0, 1, "", "08/02/2024", "", "09/02/2024",
                "08:00", "09:00", "", "", "", ""));
        try {
            // 10/2/2024 is lunar New Year's Day, so specialDay carries the Tết greeting.
            pick(2024, 2, 10);
            assertEquals("Mùng một Tết Nguyên Đán\nChúc Mừng Năm Mới", shown(R.id.specialDay));
            TextView event1 = main.findViewById(R.id.event1);
            assertEquals(View.VISIBLE, event1.getVisibility());
            assertEquals("Họp mặt gia đình", event1.getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable, which holds the icon for the
            // event's kind; this reminder's kind gives riu.
            assertEquals(R.drawable.riu, Shadows.shadowOf(event1.getCompoundDrawables()[0]).getCreatedFromResId());
            assertEquals(View.GONE, main.findViewById(R.id.event2).getVisibility());
            // A swipe to the right goes back to 9 February, which both events cover, so the second
            // row shows the other event.
            swipe(150, 0);
            assertEquals("Nộp báo cáo", shown(R.id.event2));
        } finally {
            events.deleteEvent((int) inside);
            events.deleteEvent((int) before);
        }
    }

    @Test
    public void theEventKindsOpenAddEventWithTheCodesItReads() {
        start();
        // The index of each button is the value expected in ID_EVENT: 0, 1 and 2 in this order.
        int[] buttons = {R.id.btnIndividual, R.id.btnFamily, R.id.btnWork};
        for (int code = 0; code < buttons.length; code++) {
            main.findViewById(R.id.llbtnRight).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[code]).performClick();
            assertFalse(dialog.isShowing());
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // start caused by its own tap.
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(AddEventActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(code, intent.getIntExtra("ID_EVENT", -1));
        }
        main.findViewById(R.id.llbtnRight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A tap on outSide closes the dialog; the null below confirms it started nothing, since
        // every earlier intent has already been taken.
        dialog.findViewById(R.id.outSide).performClick();
        assertFalse(dialog.isShowing());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachMinuteTheClockMovesAndTheLuckyHoursAreNoticed() {
        start();
        ((TextView) main.findViewById(R.id.hour)).setText("");
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Idling the main looper delivers the broadcast, so the receiver runs before the clock is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), shown(R.id.hour));

        Calendar now = Calendar.getInstance();
        // The third space-separated word of the day's can-chi string is the one passed to
        // getHourName to build the expected text.
        String chi = LunarDate.solarToLunar(new LunarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH))).getDayGanzhi().split(" ")[2];
        Notification notice = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1003);
        assertEquals("Giờ hoàng đạo: " + new Almanac(app).getHourName(chi),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void solarWheelsKeepTheDayInsideTheMonth() {
        start();
        Dialog dialog = openPicker();
        turnSolar(dialog, 2024, 1, 31);
        // 31/1/2024 maps to lunar 21/12/2023, the last lunar year.
        assertEquals("21/12/2023", lunarWheels(dialog));
        turnTo(dialog, R.id.wheelSolarMonth, 2);
        // Turning the month to February clamps day 31 to 29, the last day of February 2024, and
        // the lunar wheels follow to 20/1/2024.
        assertEquals("29/2/2024", solarWheels(dialog));
        assertEquals("20/1/2024", lunarWheels(dialog));
        dialog.findViewById(R.id.detailDay).performClick();
        assertEquals("Tháng 2 - 2024", shown(R.id.titleHeader));
        assertEquals("20/1", lunarShown());
    }

    @Test
    public void lunarWheelsMoveTheSolarOnes() {
        start();
        Dialog dialog = openPicker();
        turnSolar(dialog, 2024, 2, 29);
        assertEquals("20/1/2024", lunarWheels(dialog));
        // From February's 29-day wheel to 31 March.
        turnTo(dialog, R.id.wheelLunarMonth, 2);
        // Moving the lunar month from 1 to 2 keeps lunar day 20, which falls on 29/3/2024; the
        // solar day wheel then no longer stops at February's 29 days.
        assertEquals("29/3/2024", solarWheels(dialog));
        turnTo(dialog, R.id.wheelLunarDay, 22);
        assertEquals("31/3/2024", solarWheels(dialog));
        // The last day of the second month of 2023 (the one before its leap month).
        turnTo(dialog, R.id.wheelLunarYear, 2023);
        turnTo(dialog, R.id.wheelLunarDay, 30);
        // Lunar 30/2/2023 is 21/3/2023, in the ordinary second month, not the leap month that
        // follows it.
        assertEquals("21/3/2023", solarWheels(dialog));
        // That of 2025 has 29 days: its 30th falls back to the 29th.
        turnTo(dialog, R.id.wheelLunarYear, 2025);
        assertEquals("29/2/2025", lunarWheels(dialog));
        // With the day clamped to 29, lunar 29/2/2025 falls on 28/3/2025.
        assertEquals("28/3/2025", solarWheels(dialog));
        turnTo(dialog, R.id.wheelLunarYear, 2023);
        turnTo(dialog, R.id.wheelLunarDay, 30);
        dialog.findViewById(R.id.detailDay).performClick();
        assertEquals("Tháng 3 - 2023", shown(R.id.titleHeader));
        // The Day tab shows 30/2 with no N, so the picker chose the ordinary month rather than the
        // leap one.
        assertEquals("30/2", lunarShown());
    }
}
