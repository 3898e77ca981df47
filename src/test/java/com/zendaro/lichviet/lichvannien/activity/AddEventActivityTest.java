/*
 * Tests AddEventActivity in its two modes against the event database and Robolectric's alarm and
 * notification shadows. Opened with ID_EVENT, it is a blank form whose save adds a row. Opened
 * with ID_ADD_OR_EDIT 1 and a stored Reminder, it is read-only until btnEdit is pressed. Picker
 * dialogs are driven by drag, and each save is checked both in the rows from getAllEvents and in
 * the alarm scheduled or cancelled. setUp empties the table first, so every count starts from
 * zero.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.EventDatabaseHelper;
import com.zendaro.lichviet.lichvannien.model.Reminder;
import com.zendaro.lichviet.lichvannien.services.ByTimeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddEventActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final EventDatabaseHelper db = EventDatabaseHelper.getInstance();

    @Before
    public void setUp() {
        assertTrue(db.openDatabase());
        // Deleting by request code works because store makes that code the row id.
        for (Reminder r : db.getAllEvents()) db.deleteEvent(r.getRequestCode());
    }

    private AddEventActivity open(Intent intent) {
        intent.setClass(app, AddEventActivity.class);
        return Robolectric.buildActivity(AddEventActivity.class, intent).setup().get();
    }

    /** Opens a stored row the way DayDetailActivity's list does. */
    private AddEventActivity openStored(Reminder r) {
        // ID_ADD_OR_EDIT 1 with the Reminder extra opens the read-only mode. Edits made there save
        // over the same request code.
        return open(new Intent().putExtra("ID_ADD_OR_EDIT", 1).putExtra("ID_EVENTOBJECT", r));
    }

    private Reminder store(String name, int lunar, String start, String time) {
        // The lunar argument is read back as the date type, 1 lunar and 0 solar. The row has no
        // repeat, an on-time notice and place Nhà, which the tests compare against.
        Reminder r = new Reminder(0, 1, name, lunar, 0, "", start, "", start, time, time,
                "Không lặp lại", "Đúng giờ", "Ghi chú", "Nhà");
        // insertEvent's result is kept as the request code, so later reads can tell an update in
        // place from a second row.
        r.setRequestCode((int) db.insertEvent(r));
        return r;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A drag of whole rows on a picker wheel; positive rows move to later items. */
    private static void drag(Dialog dialog, int wheelId, int rows) {
        View wheel = dialog.findViewById(wheelId);
        // Rows are taken as 40 dp tall; at density 2, three rows are 240 px.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 2000, 0));
        // Lifting the finger higher than it went down scrolls to later items. A negative rows
        // value lifts it lower and moves back, as -2 from Trước 15 phút reaches Không báo.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 2000 - rows * row, 0));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void aNewEventIsSavedWithItsForm() {
        // ID_EVENT sets the category, saved as 2 below.
        AddEventActivity a = open(new Intent().putExtra("ID_EVENT", 2));
        assertEquals("Thêm sự kiện", text(a, R.id.titleHeader));
        ((EditText) a.findViewById(R.id.eventName)).setText("Họp lớp");
        ((EditText) a.findViewById(R.id.place)).setText("Trường cũ");
        ((EditText) a.findViewById(R.id.note)).setText("Mang ảnh");
        a.findViewById(R.id.tvRepeat).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Three rows on from the default repeat lands on Hằng ngày.
        drag(picker, R.id.wheelNumber1, 3);
        picker.findViewById(R.id.btnPickerOk).performClick();
        assertEquals("Hằng ngày", text(a, R.id.tvRepeat));
        a.findViewById(R.id.checkBoxFullDay).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.startTime).getVisibility());
        // The time is read after full day hid its field, and that hidden text is still what gets
        // saved as start time.
        String start = text(a, R.id.startDay), time = text(a, R.id.startTime);
        a.findViewById(R.id.btnAddEvent).performClick();

        assertTrue(a.isFinishing());
        List<Reminder> all = db.getAllEvents();
        assertEquals(1, all.size());
        Reminder r = all.get(0);
        assertEquals("Họp lớp", r.getEventName());
        assertEquals(2, r.getCategory());
        // A form left on the solar side saves date type 0, with the same day as start and end.
        assertEquals(0, r.getDateType());
        assertEquals(1, r.getFullDay());
        assertEquals(start, r.getSolarStartDate());
        assertEquals(start, r.getSolarEndDate());
        assertEquals(time, r.getStartTime());
        assertEquals("Hằng ngày", r.getRepeat());
        assertEquals("Đúng giờ", r.getNotice());
        assertEquals("Mang ảnh", r.getNote());
        assertEquals("Trường cũ", r.getAddress());
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void anEmptyNameSavesNothing() {
        AddEventActivity a = open(new Intent().putExtra("ID_EVENT", 0));
        a.findViewById(R.id.btnAddEvent).performClick();

        assertEquals("Điền tên sự kiện", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(0, db.getAllEvents().size());
        // The refusal comes before any alarm is set.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void aStoredLunarEventIsShownThenEditedUnderItsNewName() {
        // 10-02-2024 is lunar 1/1 of Giáp Thìn.
        Reminder r = store("Tết", 1, "10/02/2024", "08:00");
        AddEventActivity a = openStored(r);
        assertEquals("Tết", text(a, R.id.titleHeader));
        assertEquals("01/01/Giáp Thìn", text(a, R.id.startDay));
        assertEquals("08:00", text(a, R.id.startTime));
        assertEquals("Nhà", text(a, R.id.place));
        // Shown mode covers the form with disableTouch and hides the name field; the name appears
        // in the header instead.
        assertEquals(View.VISIBLE, a.findViewById(R.id.disableTouch).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.eventName).getVisibility());
        // The lunar side counts as chosen when its box carries btn_checked, compared by resource
        // id.
        assertEquals(R.drawable.btn_checked, shadowOf(((TextView) a.findViewById(R.id.lunarBox)).getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.drawable.btn_check, shadowOf(((TextView) a.findViewById(R.id.solarBox)).getCompoundDrawables()[0]).getCreatedFromResId());

        a.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.disableTouch).getVisibility());
        // An emptied name is refused, and the screen stays open with the edits.
        ((EditText) a.findViewById(R.id.eventName)).setText("");
        // While editing, btnRight saves. Before btnEdit, the same button deletes, as the deletion
        // test shows.
        a.findViewById(R.id.btnRight).performClick();
        assertEquals("Điền tên sự kiện", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("Tết", db.getAllEvents().get(0).getEventName());
        ((EditText) a.findViewById(R.id.eventName)).setText("Tết Giáp Thìn");
        a.findViewById(R.id.btnRight).performClick();

        assertEquals("Đã lưu sự kiện", ShadowToast.getTextOfLatestToast());
        List<Reminder> all = db.getAllEvents();
        assertEquals(1, all.size());
        // One row with the same request code means the edit updated the stored row instead of
        // inserting a copy.
        assertEquals(r.getRequestCode(), all.get(0).getRequestCode());
        assertEquals("Tết Giáp Thìn", all.get(0).getEventName());
        assertEquals("10/02/2024", all.get(0).getSolarStartDate());
        assertEquals(1, all.get(0).getDateType());

        // "Lưu sự kiện" of a shown event saves it in place too.
        a = openStored(all.get(0));
        a.findViewById(R.id.btnEdit).performClick();
        a.findViewById(R.id.btnAddEvent).performClick();
        // Still one row, so btnAddEvent on a stored event also updates in place.
        assertEquals(1, db.getAllEvents().size());
    }

    @Test
    public void aLunarDatePickedRemindsAtItsSolarDayThroughByTimeService() {
        // 08-03-2027 is lunar 1/2 of Đinh Mùi; its 29th is past the solar month 2's length.
        AddEventActivity a = openStored(store("Giỗ ông", 0, "08/03/2027", "09:00"));
        a.findViewById(R.id.btnEdit).performClick();
        a.findViewById(R.id.lunarBox).performClick();
        a.findViewById(R.id.startDay).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // From day 1, 28 rows reach day 29. Since 1/2 lunar is 8 March, its 29th is 28 days later:
        // 8 + 28 = 36, less March's 31, gives 5 April.
        drag(picker, R.id.wheelNumber1, 28);
        picker.findViewById(R.id.btnPickerOk).performClick();
        assertEquals("29/02/Đinh Mùi", text(a, R.id.startDay));
        a.findViewById(R.id.btnRight).performClick();

        Reminder saved = db.getAllEvents().get(0);
        assertEquals("05/04/2027", saved.getSolarStartDate());
        assertEquals("29/02/Đinh Mùi", saved.getLunarStartDate());
        assertEquals(1, saved.getDateType());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // GregorianCalendar months count from 0, so 3 is April. The on-time notice makes the alarm
        // fire at the start time itself.
        assertEquals(new GregorianCalendar(2027, 3, 5, 9, 0).getTimeInMillis(), alarm.getTriggerAtMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ByTimeService.class.getName(), intent.getComponent().getClassName());
        // Handling the alarm's own saved intent runs what firing would run, and must post one
        // notification reading name and time.
        Robolectric.buildIntentService(ByTimeService.class, intent).create().handleIntent();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Giỗ ông 09:00", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Picks a notice on the shown screen, rows away from the current one, and saves. */
    private void saveWithNotice(AddEventActivity a, int rows, String notice) {
        a.findViewById(R.id.btnEdit).performClick();
        a.findViewById(R.id.tvNotice).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        drag(picker, R.id.wheelNumber1, rows);
        picker.findViewById(R.id.btnPickerOk).performClick();
        assertEquals(notice, text(a, R.id.tvNotice));
        a.findViewById(R.id.btnRight).performClick();
    }

    @Test
    public void theNoticeSetsTheAlarmThatLongBeforeTheStartOrNone() {
        Reminder r = store("Đón con", 0, "05/03/2030", "16:45");
        // One row after Đúng giờ is Trước 15 phút, so 16:45 less 15 minutes gives 16:30 on 5 March
        // 2030, month 2 counted from 0.
        saveWithNotice(openStored(r), 1, "Trước 15 phút");
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(new GregorianCalendar(2030, 2, 5, 16, 30).getTimeInMillis(), alarms().peekNextScheduledAlarm().getTriggerAtMs());

        // Two rows back to Không báo must cancel the alarm set above, not leave it scheduled.
        saveWithNotice(openStored(db.getAllEvents().get(0)), -2, "Không báo");
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void deletingAnEventRemovesItsRowAndAlarm() {
        AddEventActivity a = open(new Intent().putExtra("ID_EVENT", 1));
        ((EditText) a.findViewById(R.id.eventName)).setText("Khám răng");
        a.findViewById(R.id.btnAddEvent).performClick();
        assertEquals(1, alarms().getScheduledAlarms().size());

        AddEventActivity shown = openStored(db.getAllEvents().get(0));
        // Not yet in edit mode, btnRight deletes the event.
        shown.findViewById(R.id.btnRight).performClick();

        assertEquals("Đã xoá sự kiện", ShadowToast.getTextOfLatestToast());
        assertTrue(shown.isFinishing());
        assertEquals(0, db.getAllEvents().size());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void aTimeOnTheHourStaysOnTheHour() {
        AddEventActivity a = openStored(store("Đón con", 0, "05/03/2030", "16:30"));
        a.findViewById(R.id.btnEdit).performClick();
        a.findViewById(R.id.startTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The minute wheel moves one minute per row, so 30 rows back takes 30 to 00.
        drag(picker, R.id.wheelNumber2, -30);
        picker.findViewById(R.id.btnPickerOk).performClick();
        assertEquals("16:00", text(a, R.id.startTime));

        a.findViewById(R.id.startTime).performClick();
        // Reopening the picker and pressing OK with no change must not move a time that is on the
        // hour.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPickerOk).performClick();
        assertEquals("16:00", text(a, R.id.startTime));
        a.findViewById(R.id.btnRight).performClick();
        assertEquals("16:00", db.getAllEvents().get(0).getStartTime());
    }
}
