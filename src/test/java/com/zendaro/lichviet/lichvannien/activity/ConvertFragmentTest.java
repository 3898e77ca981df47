/*
 * Checks the Convert tab's two-way date conversion by turning its wheels. The solar and lunar
 * sides each have day, month and year wheels, and turning one side must move the other to the
 * matching date. turn works out how many rows to drag from the wheel's current item. shown reads
 * the three wheels back as day/month/year without padding, so each assertion sees what both sides
 * hold after the fragment reacted.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class ConvertFragmentTest {
    private MainActivity host;
    private ConvertFragment fragment;

    /** Starts the app's main screen and opens its Convert tab. */
    @Before
    public void open() {
        // MainActivity is built directly, without the splash. The Convert fragment is found by its
        // tag change once the tab's transaction has run.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.btn_change).performClick();
        ShadowLooper.idleMainLooper();
        fragment = (ConvertFragment) host.getSupportFragmentManager().findFragmentByTag("change");
    }

    private WheelView wheel(int id) {
        return fragment.getView().findViewById(id);
    }

    /** Drags the wheel by whole rows until it shows value (day, month, or year from 1900). */
    private void turn(int id, int value) {
        WheelView wheel = wheel(id);
        // Years start at 1900, and days and months at 1. From year item 124 (2024), reaching 2025
        // needs 1 row.
        int rows = value - (id == R.id.wheelSolarYear || id == R.id.wheelLunarYear ? 1900 : 1) - wheel.getCurrentItem();
        float row = 40 * host.getResources().getDisplayMetrics().density;
        // Dragging upwards by rows times 40 dp moves to later items. The tests turn year, then
        // month, then day, because a day past the month's length gets capped.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000 - rows * row, 0));
    }

    private String shown(int day, int month, int year) {
        // Items are indexed from 0, so item 0 is day 1 and year item 0 is 1900.
        return (wheel(day).getCurrentItem() + 1) + "/" + (wheel(month).getCurrentItem() + 1) + "/"
                + (wheel(year).getCurrentItem() + 1900);
    }

    private String solar() {
        return shown(R.id.wheelSolarDay, R.id.wheelSolarMonth, R.id.wheelSolarYear);
    }

    private String lunar() {
        return shown(R.id.wheelLunarDay, R.id.wheelLunarMonth, R.id.wheelLunarYear);
    }

    @Test
    public void aSolarDateShowsItsLunarDateTodayResetsAndDetailOpensIt() {
        turn(R.id.wheelSolarYear, 2024);
        turn(R.id.wheelSolarMonth, 2);
        turn(R.id.wheelSolarDay, 10);
        assertEquals("10/2/2024", solar());
        assertEquals("1/1/2024", lunar());

        fragment.getView().findViewById(R.id.detailDay).performClick();
        // Detail starts DayDetailActivity for the solar date on the wheels, with the month as 1 to
        // 12.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DayDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2024, intent.getIntExtra(DayDetailActivity.EXTRA_YEAR, 0));
        assertEquals(2, intent.getIntExtra(DayDetailActivity.EXTRA_MONTH, 0));
        assertEquals(10, intent.getIntExtra(DayDetailActivity.EXTRA_DAY, 0));

        // btnLeft returns the wheels to today, compared with the clock read at assertion time.
        fragment.getView().findViewById(R.id.btnLeft).performClick();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DATE) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR), solar());
    }

    @Test
    public void aLunarDateShowsItsSolarDate() {
        turn(R.id.wheelLunarYear, 2024);
        turn(R.id.wheelLunarMonth, 8);
        turn(R.id.wheelLunarDay, 15);
        assertEquals("15/8/2024", lunar());
        assertEquals("17/9/2024", solar());
    }

    @Test
    public void eachSideKeepsToDaysThatExist() {
        turn(R.id.wheelSolarYear, 2024);
        turn(R.id.wheelSolarMonth, 1);
        turn(R.id.wheelSolarDay, 31);
        // 31 January turned to February is capped at 29-2-2024, which is 20/1 lunar.
        turn(R.id.wheelSolarMonth, 2);
        assertEquals("29/2/2024", solar());
        assertEquals("20/1/2024", lunar());
        // 22/2 lunar is 31-3-2024: the day wheel grows from February's 29 days to 31.
        turn(R.id.wheelLunarMonth, 2);
        turn(R.id.wheelLunarDay, 22);
        assertEquals("31/3/2024", solar());
        // 30/2 lunar exists in 2024 (8-4-2024), though no 30 February does.
        turn(R.id.wheelLunarDay, 30);
        assertEquals("8/4/2024", solar());
        // The second month of 2025 has 29 days: its 30th falls back to the 29th, 28-3-2025.
        turn(R.id.wheelLunarYear, 2025);
        assertEquals("29/2/2025", lunar());
        assertEquals("28/3/2025", solar());
    }
}
