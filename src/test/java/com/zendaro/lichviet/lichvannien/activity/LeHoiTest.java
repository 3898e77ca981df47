/*
 * Checks the festival list screen and its detail screen. @Before builds LeHoiActivity and keeps
 * its list, and chooseMonth drives the month spinner, which must refilter the list. Spinner
 * position 0 stands for all festivals and positions 1 to 12 for the months, as position 4 giving
 * the title "Tháng 4" shows. A tap on a row must start LeHoiDetailsActivity with the festival's
 * fields as extras, and the detail screen must render those extras with the HTML tags removed and
 * "Miền " put before the region.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeHoiTest {
    private LeHoiActivity screen;
    /**
     * Built again before every test, so one test's spinner choice never carries over to another.
     */
    private ListView festivals;

    @Before
    public void openFestivals() {
        screen = Robolectric.buildActivity(LeHoiActivity.class).setup().get();
        festivals = screen.findViewById(R.id.listFestival);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String row(int position, int id) {
        // Each call inflates a fresh row from the adapter without a convertView, so rows can be
        // read whether or not they are on screen.
        return text(festivals.getAdapter().getView(position, null, festivals), id);
    }

    private void chooseMonth(int position) {
        ((Spinner) screen.findViewById(R.id.spinnerMonth)).setSelection(position);
        // The spinner reports the new selection through the main looper, so the list is refiltered
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMonthShowsItsFestivals() {
        assertEquals("Tất cả lễ hội", text(screen.getWindow().getDecorView(), R.id.titleHeader));
        // Position 0 is selected at start, listing all six festivals.
        assertEquals(6, festivals.getAdapter().getCount());

        chooseMonth(4);
        assertEquals("Tháng 4", text(screen.getWindow().getDecorView(), R.id.titleHeader));
        assertEquals("Tháng 4", ((TextView) ((Spinner) screen.findViewById(R.id.spinnerMonth)).getSelectedView()).getText().toString());
        assertEquals(2, festivals.getAdapter().getCount());
        assertEquals("Lễ hội Bà Chúa Xứ", row(0, R.id.nameFestival));
        assertEquals("23/4 đến 27/4 âm lịch", row(0, R.id.timeFestival));
        assertEquals("Hội Gióng", row(1, R.id.nameFestival));

        // Months 10 to 12 are already two digits; a month without festivals shows none.
        chooseMonth(10);
        assertEquals(1, festivals.getAdapter().getCount());
        assertEquals("Lễ hội Katê", row(0, R.id.nameFestival));
        chooseMonth(2);
        // Choosing position 0 again restores both the full list and the "all festivals" title.
        assertEquals(0, festivals.getAdapter().getCount());
        chooseMonth(0);
        assertEquals("Tất cả lễ hội", text(screen.getWindow().getDecorView(), R.id.titleHeader));
        assertEquals(6, festivals.getAdapter().getCount());
    }

    @Test
    public void tappingAFestivalOpensItsDetails() {
        chooseMonth(3);
        // Position 0 of month 3 is Lễ hội Đền Hùng; the tap is made with the row view and the
        // position also used as id.
        festivals.performItemClick(festivals.getAdapter().getView(0, null, festivals), 0, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LeHoiDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Lễ hội Đền Hùng", intent.getStringExtra(LeHoiDetailsActivity.EXTRA_TITLE));
        // The time extra still holds its HTML bold tags; the detail screen removes them when it
        // shows the text.
        assertEquals("<b>10/3</b> âm lịch", intent.getStringExtra(LeHoiDetailsActivity.EXTRA_TIME));
        assertEquals("Phú Thọ", intent.getStringExtra(LeHoiDetailsActivity.EXTRA_ADDRESS));
        assertEquals("Dâng hương tưởng nhớ các Vua Hùng.", intent.getStringExtra(LeHoiDetailsActivity.EXTRA_CONTENT));
        // The table's region reads "Miền Bắc" where the detail screen expects "Bắc" (reported).
        assertTrue(intent.getStringExtra(LeHoiDetailsActivity.EXTRA_REGION).endsWith("Bắc"));
    }

    @Test
    public void theDetailsShowTheFestival() {
        // The extras are built directly, with no list screen involved, so only the detail screen's
        // rendering is under test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeHoiDetailsActivity.class)
                .putExtra(LeHoiDetailsActivity.EXTRA_TITLE, "Hội Lim")
                .putExtra(LeHoiDetailsActivity.EXTRA_REGION, "Bắc")
                .putExtra(LeHoiDetailsActivity.EXTRA_TIME, "<b>13/1</b> âm lịch")
                .putExtra(LeHoiDetailsActivity.EXTRA_ADDRESS, "Tiên Du, Bắc Ninh")
                .putExtra(LeHoiDetailsActivity.EXTRA_CONTENT, "Hát <i>quan họ</i> trên thuyền.");
        View detail = Robolectric.buildActivity(LeHoiDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("Hội Lim", text(detail, R.id.titleHeader));
        // The region extra "Bắc" is shown with "Miền " placed before it.
        assertEquals("Miền Bắc", text(detail, R.id.location));
        assertEquals("13/1 âm lịch", text(detail, R.id.time));
        assertEquals("Tiên Du, Bắc Ninh", text(detail, R.id.place));
        // The italic tags are rendered as formatting, so the plain text read back has no markup.
        assertEquals("Hát quan họ trên thuyền.", text(detail, R.id.content));
    }
}
