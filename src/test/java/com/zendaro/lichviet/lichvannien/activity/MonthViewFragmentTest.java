/*
 * Drives the month tab of the main activity the way a user would, through real clicks and touch
 * events, and reads back the grid, its header, the day details bar and the holiday dialog. The
 * setup opens the tab once per test, and every helper reads the fragment's current view. goTo
 * reaches a month only by swiping from the current month, so each test's month depends on how many
 * swipes it makes. cell picks a weekday column, then a week row inside it, on a grid that starts
 * on Monday. holidays opens, reads and closes the dialog, so it can be called again after the grid
 * moves.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthViewFragmentTest {
    /**
     * Index 0 is Monday and 6 is Sunday, so cell(3, 0) is the Thursday of the first row.
     */
    private static final int[] COLUMNS = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday,
            R.id.friday, R.id.saturday, R.id.sunday};
    /**
     * Six rows are enough for any month: a 31-day month that starts on a Sunday reaches into the
     * sixth row of a Monday-first grid.
     */
    private static final int[] WEEKS = {R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6};
    private MainActivity host;
    private MonthViewFragment fragment;

    /** Starts the app's main screen and opens its Month tab. */
    @Before
    public void open() {
        // setup() runs create, start and resume, so the tab buttons exist before the click.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.btn_month).performClick();
        // The click commits the fragment change through the main looper; without idling it,
        // findFragmentByTag would still return null.
        ShadowLooper.idleMainLooper();
        fragment = (MonthViewFragment) host.getSupportFragmentManager().findFragmentByTag("month");
    }

    private void touch(int action, float x) {
        // The events have no down time and no event time, a fixed y of 200 and no meta state, so
        // only x and the action differ from one event to the next.
        host.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 200, 0));
    }

    /** Swipes over the grid; MainActivity passes every touch on to the tab. */
    private void swipe(boolean toNext) {
        // Going to the next month drags from right to left, from x 300 to x 50; going back runs
        // the same path from left to right, with one move event halfway.
        touch(MotionEvent.ACTION_DOWN, toNext ? 300 : 50);
        touch(MotionEvent.ACTION_MOVE, 175);
        touch(MotionEvent.ACTION_UP, toNext ? 50 : 300);
    }

    private void goTo(int year, int month) {
        Calendar now = Calendar.getInstance();
        // Counts the months from now to the target on a single scale; the target month is 1-based,
        // Calendar.MONTH is 0-based, hence the -1. Example: now is March 2025 (MONTH 2) and the
        // target is February 2024, which gives 24288 + 1 - 24300 - 2 = -13, so thirteen swipes
        // back.
        int months = year * 12 + month - 1 - now.get(Calendar.YEAR) * 12 - now.get(Calendar.MONTH);
        // A difference of zero makes no swipe, and the sign of the difference sets the direction
        // of every swipe.
        for (int i = 0; i < Math.abs(months); i++) {
            swipe(months > 0);
        }
    }

    private View cell(int column, int week) {
        // The grid is seven column views, each holding six week cells, so the column is looked up
        // first.
        return fragment.getView().findViewById(COLUMNS[column]).findViewById(WEEKS[week]);
    }

    private String text(View parent, int id) {
        // Assumes the id names a TextView inside parent; any other view fails the cast.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String title() {
        return text(fragment.getView(), R.id.titleHeader);
    }

    /** "name: label" of each row of the holiday list that the list button opens. */
    private List<String> holidays() {
        // Each call clicks the button again, so the list is built for whatever month the grid
        // shows at that moment.
        fragment.getView().findViewById(R.id.llbtnRight).performClick();
        EventListDialog dialog = (EventListDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listEvent);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so no state carries over
            // from another row.
            View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.nameDay) + ": " + text(row, R.id.solarDay));
        }
        // Dismissing leaves no open dialog over the grid for the next tap or swipe.
        dialog.dismiss();
        return rows;
    }

    @Test
    public void gridOfAKnownMonthPlacesItsDaysAndLunarDays() {
        goTo(2024, 2);
        assertEquals("Tháng 2 - 2024", title());
        // 1-2-2024 is a Thursday, 22/12 of the lunar year before; Monday to Wednesday of that
        // row are the last days of January.
        assertEquals("1", text(cell(3, 0), R.id.solarDay));
        assertEquals("22", text(cell(3, 0), R.id.lunarDay));
        // Monday of the first row is three days before Thursday 1 February, so 29 January, drawn
        // grey as a day outside the month.
        assertEquals("29", text(cell(0, 0), R.id.solarDay));
        int grey = host.getResources().getColor(R.color.text_disabled);
        assertEquals(grey, ((TextView) cell(0, 0).findViewById(R.id.solarDay)).getCurrentTextColor());
        // Tết, 10-2-2024, opens the lunar year: "1/1"; the last row runs into March.
        assertEquals("1/1", text(cell(5, 1), R.id.lunarDay));
        // The rows run 29 Jan–4 Feb, 5–11, 12–18, 19–25, 26 Feb–3 Mar and 4–10 Mar, so the Sunday
        // of row six is 10 March.
        assertEquals("10", text(cell(6, 5), R.id.solarDay));
        // The Sunday of the second row, 11 February, is expected in red.
        assertEquals(host.getResources().getColor(R.color.red),
                ((TextView) cell(6, 1).findViewById(R.id.solarDay)).getCurrentTextColor());
    }

    @Test
    public void todayStandsApartOnlyInItsOwnYear() {
        Calendar today = Calendar.getInstance();
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and (d + 5) % 7 turns it into a
        // Monday-first column, Monday 0 and Sunday 6. Adding the date minus one gives today's
        // place counted row by row. Example: the 1st is a Wednesday (4 maps to 2) and today is the
        // 15th, so index 16 is column 2 of row 2.
        int index = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + today.get(Calendar.DATE) - 1;
        int todayColour = host.getResources().getColor(R.color.color_current_day_month);
        TextView todayCell = cell(index % 7, index / 7).findViewById(R.id.solarDay);
        assertEquals("" + today.get(Calendar.DATE), todayCell.getText().toString());
        // The today colour is checked only when today is not in the Sunday column.
        if (index % 7 != 6) {
            assertEquals(todayColour, todayCell.getCurrentTextColor());
        }
        // The same day four and eight years earlier (so that a 29 February exists, and one of
        // the two is not a Sunday) is an ordinary day.
        for (int years = 4; years <= 8; years += 4) {
            // Each pass swipes back 48 more months, so the first pass ends four years back and the
            // second eight.
            for (int i = 0; i < 48; i++) {
                swipe(false);
            }
            // first moves along with the grid, so the index is worked out again for the same date
            // on that earlier month's layout.
            first.add(Calendar.YEAR, -4);
            index = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + today.get(Calendar.DATE) - 1;
            TextView earlier = cell(index % 7, index / 7).findViewById(R.id.solarDay);
            assertEquals("" + today.get(Calendar.DATE), earlier.getText().toString());
            assertNotEquals(todayColour, earlier.getCurrentTextColor());
        }
    }

    @Test
    public void tappingADayShowsItsDetailsAndTheBarOpensIt() {
        goTo(2024, 2);
        // From the rows traced above, the Saturday of row two is 10 February 2024, the Tết day.
        cell(5, 1).performClick();
        View view = fragment.getView();
        assertEquals("Thứ bảy 10/2 (1/1 âm lịch)", text(view, R.id.txtSolar));
        assertEquals("Ngày Giáp Thìn, Tháng Bính Dần, Năm Giáp Thìn", text(view, R.id.txtLunar));
        // Only the label is checked, not the list of hours after it.
        assertTrue(text(view, R.id.txtGioHoangDao).startsWith("Giờ hoàng đạo: "));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iconTypeDay).getVisibility());

        view.findViewById(R.id.bottomLayout).performClick();
        // getNextStartedActivity returns null when nothing was started, which would fail the lines
        // below.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DayDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2024, intent.getIntExtra(DayDetailActivity.EXTRA_YEAR, 0));
        // The month in the extras is 1-based: February is 2.
        assertEquals(2, intent.getIntExtra(DayDetailActivity.EXTRA_MONTH, 0));
        assertEquals(10, intent.getIntExtra(DayDetailActivity.EXTRA_DAY, 0));

        // Today comes back to the current month and hides itself.
        assertEquals(View.VISIBLE, view.findViewById(R.id.llbtnLeft).getVisibility());
        view.findViewById(R.id.llbtnLeft).performClick();
        Calendar now = Calendar.getInstance();
        // The expected title is rebuilt from the clock, with the 0-based month moved to 1-based.
        assertEquals("Tháng " + (now.get(Calendar.MONTH) + 1) + " - " + now.get(Calendar.YEAR), title());
        assertEquals(View.GONE, view.findViewById(R.id.llbtnLeft).getVisibility());
    }

    @Test
    public void aLeapMonthIsMarkedInTheGridAndTheDaysDetails() {
        // 25-7-2025, the Friday of the fourth row, opens the leap sixth month of Ất Tỵ.
        goTo(2025, 7);
        // 1 July 2025 is a Tuesday, so row four runs from 21 to 27 July and its Friday is the
        // 25th. The N suffix marks the leap month in both the grid and the details text.
        assertEquals("1/6N", text(cell(4, 3), R.id.lunarDay));
        cell(4, 3).performClick();
        assertEquals("Thứ sáu 25/7 (1/6N âm lịch)", text(fragment.getView(), R.id.txtSolar));
    }

    @Test
    public void holidayListOfAMonthHoldsSolarAndLunarHolidays() {
        goTo(2025, 9);
        List<String> rows = holidays();
        assertTrue(rows.toString(), rows.contains("Quốc khánh: Thứ ba 2/9 (11/7 âm lịch)"));
        assertTrue(rows.toString(), rows.contains("Lễ Vu Lan: Thứ bảy 6/9 (15/7 âm lịch)"));
        // The size check makes sure the month holds only these two holidays and nothing more.
        assertEquals(rows.toString(), 2, rows.size());
    }

    @Test
    public void tapsAndSwipesCarryTheListAndTheYearAlong() {
        goTo(2025, 1);
        // The first cell is 30-12-2024: tapping it moves the grid to December 2024, and the next
        // month from there is January 2025.
        cell(0, 0).performClick();
        assertEquals("Tháng 12 - 2024", title());
        swipe(true);
        assertEquals("Tháng 1 - 2025", title());
        // A lunar holiday late in the lunar year before falls in this January.
        assertTrue(holidays().contains("Ông Táo chầu trời: Thứ tư 22/1 (23/12 âm lịch)"));
        // 1-2-2025 (Saturday, row 5) moves the grid to February, and the list follows it;
        // Ông Táo of this lunar year falls in February of the next solar year, not this one.
        cell(5, 4).performClick();
        assertEquals("Tháng 2 - 2025", title());
        List<String> rows = holidays();
        assertTrue(rows.toString(), rows.contains("Ngày Valentine: Thứ sáu 14/2 (17/1 âm lịch)"));
        assertTrue(rows.toString(), rows.contains("Rằm tháng Giêng: Thứ tư 12/2 (15/1 âm lịch)"));
        // The whole list is searched as one string, so any row naming Ông Táo fails the test.
        assertFalse(rows.toString(), rows.toString().contains("Ông Táo"));
    }
}
