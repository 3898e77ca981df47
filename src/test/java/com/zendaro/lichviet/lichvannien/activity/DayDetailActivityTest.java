/*
 * Robolectric tests for the day-detail screen. Each test builds the activity from an intent
 * carrying year, month and day extras, then reads text views off the decor view to check the
 * can-chi names, the solar term, the 28-star line and the Monday-to-Sunday week strip. Taps on
 * week cells and a horizontal swipe move the same screen to other days, so later assertions in a
 * test depend on the steps before them. Changes to shared state, an event row in the
 * EventDatabaseHelper singleton or the JVM default time zone, are undone in finally blocks.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.EventDatabaseHelper;
import com.zendaro.lichviet.lichvannien.model.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DayDetailActivityTest {

    /**
     * Runs the full create, start and resume cycle through setup(), so views are filled before any
     * assertion. The month is 1-based: open(2024, 2, 10) shows the header "10 - 2 - 2024".
     */
    private static DayDetailActivity open(int year, int month, int day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDetailActivity.class);
        intent.putExtra(DayDetailActivity.EXTRA_YEAR, year);
        intent.putExtra(DayDetailActivity.EXTRA_MONTH, month);
        intent.putExtra(DayDetailActivity.EXTRA_DAY, day);
        return Robolectric.buildActivity(DayDetailActivity.class, intent).setup().get();
    }

    /**
     * Casts to TextView without checking, so the id must name a TextView under parent; an id that
     * is absent gives a NullPointerException, not a failed assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailOfAKnownDayShowsItsCanChiStarsAndWeek() {
        DayDetailActivity activity = open(2024, 2, 10);
        View screen = activity.getWindow().getDecorView();
        assertEquals("10 - 2 - 2024", text(screen, R.id.titleHeader));
        assertEquals("GIÁP THÌN", text(screen, R.id.lunarNameDay));
        assertEquals("BÍNH DẦN", text(screen, R.id.lunarNameMonth));
        assertEquals("GIÁP THÌN", text(screen, R.id.lunarNameYear));
        assertEquals("Lập xuân", text(screen, R.id.tietkhi));
        // A Saturday's star is one of thổ (Saturn).
        assertTrue(text(screen, R.id.star28Info), text(screen, R.id.star28Info).contains(" thổ "));
        // The week strip runs Monday 5 to Sunday 11; Saturday is Tết.
        assertEquals("5", text(screen.findViewById(R.id.monday), R.id.solarDay));
        // Every week cell holds its own solarDay and lunarDay views, so the lookup goes through
        // the cell first; a search of the whole screen would return the first matching view only.
        assertEquals("1/1", text(screen.findViewById(R.id.saturday), R.id.lunarDay));
        assertEquals("11", text(screen.findViewById(R.id.sunday), R.id.solarDay));

        // A tap on a cell reloads the whole detail for that day, including the header, the can-chi
        // names and the star line.
        screen.findViewById(R.id.monday).performClick();
        assertEquals("5 - 2 - 2024", text(screen, R.id.titleHeader));
        assertEquals("KỶ HỢI", text(screen, R.id.lunarNameDay));
        assertEquals("ẤT SỬU", text(screen, R.id.lunarNameMonth));
        assertTrue(text(screen, R.id.star28Info), text(screen, R.id.star28Info).contains(" nguyệt "));

        // A swipe to the left shows the next week.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        // Only a down at x 300 and an up at x 50, with no moves between, make the swipe: 250
        // pixels to the left. The strip then starts at the following Monday, the 12th.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 400, 0));
        assertEquals("12", text(screen.findViewById(R.id.monday), R.id.solarDay));
    }

    @Test
    public void aSolarTermShowsFromTheVietnamDayOnWhichItBegins() {
        // Đông chí began at 16:20 in Vietnam on 21/12/2024, and begins at 03:50 on 22/12 in 2026.
        assertEquals("Đông chí", text(open(2024, 12, 21).getWindow().getDecorView(), R.id.tietkhi));
        // At UTC+7, 03:50 on 22/12/2026 is 20:50 UTC on the 21st, so showing Đại tuyết on the 21st
        // shows that the term is chosen by the Vietnamese calendar day, not the UTC one.
        assertEquals("Đại tuyết", text(open(2026, 12, 21).getWindow().getDecorView(), R.id.tietkhi));
    }

    @Test
    public void datesBeforeTheStarCyclesReferenceHaveTheirWeekdaysStar() {
        // 9/12/1936 was a Wednesday, whose star is one of thủy (Mercury); 8/12/1936, a Tuesday, one of hỏa.
        assertTrue(text(open(1936, 12, 9).getWindow().getDecorView(), R.id.star28Info).contains(" thủy "));
        // Two consecutive 1936 days each get their own weekday's star, which checks that the star
        // cycle moves one star per day on dates this far back.
        assertTrue(text(open(1936, 12, 8).getWindow().getDecorView(), R.id.star28Info).contains(" hỏa "));
    }

    @Test
    public void theStarCountsWholeDaysInAnyTimeZone() {
        // Vietnam's zone was UTC+8 from 1960 to 1975, an hour off its +7 of 1937.
        TimeZone zone = TimeZone.getDefault();
        // Under this zone, local midnights before and after the 1960 change are not whole
        // multiples of 24 hours apart, so the star for 1/7/1970 must still come out as
        // Wednesday's.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        try {
            // 1/7/1970 was a Wednesday, whose star is one of thủy.
            assertTrue(text(open(1970, 7, 1).getWindow().getDecorView(), R.id.star28Info).contains(" thủy "));
        } finally {
            // TimeZone.setDefault affects the whole JVM, so the old zone is restored even if the
            // assertion fails, or later tests would run in this zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void eventsOfTheDayAreListedAndOpenForEditing() {
        EventDatabaseHelper db = EventDatabaseHelper.getInstance();
        // The database is opened and the row inserted before the activity is built, so the screen
        // loads the event when it is created.
        db.openDatabase();
        // insertEvent returns a long row id; it is narrowed to int because deleteEvent takes an
        // int. The event runs from 10/02/2024 to 11/02/2024, given as dd/MM/yyyy text.
        int id = (int) db.insertEvent(new Reminder(0, 1, "Họp lớp", 0, 1, "", "10/02/2024", "", "11/02/2024",
                "08:00", "10:00", "", "", "", ""));
        try {
            showsAndOpens(open(2024, 2, 10));
        } finally {
            // The helper's database is shared by every test in this JVM.
            db.deleteEvent(id);
        }
    }

    private static void showsAndOpens(DayDetailActivity activity) {
        View screen = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llEvent).getVisibility());
        ListView list = screen.findViewById(R.id.listEvent);
        int position = -1;
        // The row is found by name rather than by position, because the shared database may hold
        // other events for the same day. Position stays -1 if no row matches, which fails the
        // check below.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list), R.id.eventName).equals("Họp lớp")) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // performItemClick, given the row view with the position also used as id, acts as a tap.
        // It must start AddEventActivity with ID_ADD_OR_EDIT set to 1 and the reminder as a
        // parcelable extra.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("ID_ADD_OR_EDIT", 0));
        assertEquals("Họp lớp", ((Reminder) intent.getParcelableExtra("ID_EVENTOBJECT")).getEventName());

        // Its last day still holds it; the Monday before does not.
        screen.findViewById(R.id.sunday).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llEvent).getVisibility());
        screen.findViewById(R.id.monday).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.llEvent).getVisibility());
    }

    @Test
    public void theAddButtonOpensTheEventTypeDialog() {
        DayDetailActivity activity = open(2024, 2, 10);
        View add = activity.findViewById(R.id.btnRight);
        // isShown is true only if the button and all of its ancestors are visible.
        assertTrue(add.isShown());
        add.performClick();
        // getLatestDialog returns the dialog shown most recently, so the tap must have shown an
        // EventTypeDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof EventTypeDialog);
    }
}
