/*
 * Hosts PrayFragment in a bare FragmentActivity and checks its list of prayers. Each row is either
 * a group header, with titleMain visible, or a prayer, with itemName visible; shown reports a
 * hidden text as null, which tells the two kinds apart. Rows are built straight from the adapter
 * and tapped with performItemClick. Each tap is checked for the PrayDetailActivity intent it
 * starts, and the page it names is read from the vankhan assets.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zendaro.lichviet.lichvannien.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PrayTest {
    /**
     * Activities started by the fragment are read back from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ListView list;

    @Before
    public void showPrayerList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so listVanKhan can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PrayFragment()).commitNow();
        list = host.findViewById(R.id.listVanKhan);
    }

    private View row(int position) {
        // A null convertView makes the adapter build a fresh row at every call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String shown(View row, int id) {
        TextView text = row.findViewById(id);
        // Returns null when the text is hidden, so a row's kind shows in which of its two texts
        // comes back non-null.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    private Intent tap(int position) {
        // Passes the position as the row id as well, and returns the intent started, or null when
        // the tap opened nothing.
        list.performItemClick(row(position), position, position);
        return shadowOf(app).getNextStartedActivity();
    }

    private String asset(String id) throws Exception {
        try (InputStream in = app.getAssets().open("vankhan/" + id + ".html")) {
            // The \A delimiter only matches at the start of the input, so next() returns the whole
            // file as one token.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void theListShowsEachGroupTitleThenItsPrayers() {
        assertEquals("Văn Khấn", ((TextView) list.getRootView().findViewById(R.id.titleHeader)).getText().toString());
        assertEquals("Tết Nguyên Đán", shown(row(0), R.id.titleMain));
        assertNull(shown(row(0), R.id.itemName));
        assertEquals("Văn khấn lễ Tất niên", shown(row(1), R.id.itemName));
        assertNull(shown(row(1), R.id.titleMain));
        assertEquals("Rằm và mùng Một", shown(row(6), R.id.titleMain));
        // A recycled header row turns back into a prayer row.
        View recycled = list.getAdapter().getView(7, row(0), list);
        assertEquals("Văn khấn Thần linh ngày mùng Một", shown(recycled, R.id.itemName));
        assertNull(shown(recycled, R.id.titleMain));
        int last = list.getAdapter().getCount() - 1;
        assertEquals("Văn khấn tại miếu", shown(row(last), R.id.itemName));
    }

    @Test
    public void tappingAPrayerOpensItsPage() throws Exception {
        // Row 1 is the first prayer under the first header.
        Intent intent = tap(1);
        assertEquals(PrayDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("ID_CONTENT_PRAY"));
        assertEquals("Văn khấn lễ Tất niên", intent.getStringExtra("TITLE_CONTENT_PRAY"));

        PrayDetailActivity detail = Robolectric.buildActivity(PrayDetailActivity.class, intent).setup().get();
        assertEquals("Văn khấn lễ Tất niên", ((TextView) detail.findViewById(R.id.titleHeader)).getText().toString());
        WebView page = detail.findViewById(R.id.content);
        // The detail screen loads vankhan/<id>.html, the same file that asset() reads.
        assertEquals("file:///android_asset/vankhan/101.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(asset("101").contains("Văn khấn lễ Tất niên"));
    }

    @Test
    public void everyPrayerHasItsOwnPageAndGroupTitlesOpenNothing() throws Exception {
        int prayers = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(i);
            // Header rows are tapped as well, and for them tap returns null.
            Intent intent = tap(i);
            if (shown(row, R.id.titleMain) != null) {
                assertNull("group row " + i, intent);
                continue;
            }
            prayers++;
            String id = intent.getStringExtra("ID_CONTENT_PRAY");
            // Each page must hold the title passed in the intent.
            assertTrue(id, asset(id).contains(intent.getStringExtra("TITLE_CONTENT_PRAY")));
        }
        assertEquals(35, prayers);
        // Ids run from each group's start: the last group starts at 1000.
        assertEquals("1001", tap(list.getAdapter().getCount() - 3).getStringExtra("ID_CONTENT_PRAY"));
        // The first prayer after a header takes the group's start plus one: row 1 is 101, and row
        // 7, right after the header at row 6, is 301.
        assertEquals("301", tap(7).getStringExtra("ID_CONTENT_PRAY"));
    }
}
