/*
 * Checks that the Tử vi screen loads, for each sex and birth year chosen, the asset page that
 * names that year's can chi and sex. pageFor chooses on the spinners, then reads the page the
 * WebView ended up with.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zendaro.lichviet.lichvannien.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuviActivityTest {

    private String pageFor(TuviActivity activity, int sex, int year) throws Exception {
        // Sex 0 is a man and 1 a woman, as the expected pages show.
        PagesTestSupport.choose(activity, R.id.spinnerSex, sex, R.id.spinnerYear, year);
        return PagesTestSupport.loadedPage(activity, (WebView) activity.findViewById(R.id.content));
    }

    @Test
    public void aWomanBornIn1984GetsTheGiapTyWomansPage() throws Exception {
        TuviActivity activity = PagesTestSupport.start(TuviActivity.class);
        String page = pageFor(activity, 1, 1984);
        // The exact asset URL is checked here; elsewhere only the text of the page is checked.
        assertEquals("file:///android_asset/tuvi/1x.html",
                shadowOf((WebView) activity.findViewById(R.id.content)).getLastLoadedUrl());
        assertTrue(page, page.contains("Giáp Tý - Nữ mạng"));
    }

    @Test
    public void everyYearOfTheListHasItsCanChiPage() throws Exception {
        // 1900 opens the list; years from 2020 on have no case of their own in the page table.
        TuviActivity activity = PagesTestSupport.start(TuviActivity.class);
        assertTrue(pageFor(activity, 0, 1900).contains("Canh Tý - Nam mạng"));
        assertTrue(pageFor(activity, 0, 1959).contains("Kỷ Hợi - Nam mạng"));
        assertTrue(pageFor(activity, 1, 2024).contains("Giáp Thìn - Nữ mạng"));
        // 2026, past 2020, still has to reach a Bính Ngọ page.
        assertTrue(pageFor(activity, 0, 2026).contains("Bính Ngọ - Nam mạng"));
    }
}
