/*
 * Checks that the Phong tục screen opens on the Xông đất page and that each category view, when
 * tapped, loads its own page from the app's assets under phongtuc/. A tap also marks its category
 * view as selected and clears the mark on the others.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PhongtucActivityTest {
    /**
     * Every tappable category view, in the order everyCategoryHasAPageOfItsOwn taps them.
     */
    private static final int[] CATEGORIES = {R.id.xongDat, R.id.cunggiaothua, R.id.haiLoc, R.id.cuoiHoi,
            R.id.nhapTrach, R.id.tele, R.id.cunggio, R.id.lehoi, R.id.lecungongtao, R.id.thocungtotien};

    @Test
    public void tappingCungGioShowsItsPageAndMarksIt() throws Exception {
        PhongtucActivity activity = PagesTestSupport.start(PhongtucActivity.class);
        WebView content = activity.findViewById(R.id.content);
        // Before any tap, the screen already shows the Xông đất page.
        assertTrue(PagesTestSupport.loadedPage(activity, content).contains("Xông đất"));

        LinearLayout cunggio = activity.findViewById(R.id.cunggio);
        cunggio.performClick();
        assertEquals("file:///android_asset/phongtuc/cunggio.html", shadowOf(content).getLastLoadedUrl());
        assertTrue(PagesTestSupport.loadedPage(activity, content).contains("<h2>Cúng giỗ</h2>"));
        assertTrue(cunggio.isSelected());
        // Child 1 of a category view is its label, and a selected category shows it in white.
        assertEquals(Color.WHITE, ((TextView) cunggio.getChildAt(1)).getCurrentTextColor());
        // Only one category stays selected at a time.
        assertFalse(activity.findViewById(R.id.xongDat).isSelected());
    }

    @Test
    public void everyCategoryHasAPageOfItsOwn() throws Exception {
        PhongtucActivity activity = PagesTestSupport.start(PhongtucActivity.class);
        WebView content = activity.findViewById(R.id.content);
        Set<String> pages = new HashSet<>();
        for (int id : CATEGORIES) {
            activity.findViewById(id).performClick();
            pages.add(PagesTestSupport.loadedPage(activity, content));
        }
        // Pages with identical text collapse into a single entry of the set, so this fails if any
        // two categories share a page.
        assertEquals(CATEGORIES.length, pages.size());
    }
}
