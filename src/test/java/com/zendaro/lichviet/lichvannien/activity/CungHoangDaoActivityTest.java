/*
 * Checks the zodiac screen. It opens on Bạch Dương, and for whichever sign button is tapped it
 * fills the name, dates, lucky colour, compatible sign, number and readings.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CungHoangDaoActivityTest {
    /**
     * Same order as the array_ngay_cung_hoang_dao entries, so SIGNS[i] is matched with dates[i].
     */
    private static final int[] SIGNS = {R.id.bachDuong, R.id.kimNguu, R.id.songTu, R.id.cuGiai, R.id.suTu,
            R.id.xuNu, R.id.thienBinh, R.id.thienYet, R.id.nhanMa, R.id.maKet, R.id.thuyBinh, R.id.songNgu};

    private static String text(CungHoangDaoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingThuyBinhShowsItsReading() {
        CungHoangDaoActivity activity = PagesTestSupport.start(CungHoangDaoActivity.class);
        assertEquals("Bạch Dương", text(activity, R.id.nameCung));

        activity.findViewById(R.id.thuyBinh).performClick();
        assertEquals("Thủy Bình", text(activity, R.id.nameCung));
        assertEquals("20/1 - 18/2", text(activity, R.id.ngayCung));
        assertEquals("Xanh dương", text(activity, R.id.colorLucky));
        assertEquals("Thiên Bình", text(activity, R.id.saoHopCa));
        assertEquals("4", text(activity, R.id.numberLucky));
        assertTrue(text(activity, R.id.tinhCamDiscription).length() > 0);
        // Only the tapped button should carry the selected state that marks the current sign.
        assertTrue(activity.findViewById(R.id.thuyBinh).isSelected());
    }

    @Test
    public void everySignFindsItsReadingAndDates() {
        // The date is shown only when data.xml holds a reading under the sign's name.
        CungHoangDaoActivity activity = PagesTestSupport.start(CungHoangDaoActivity.class);
        String[] dates = activity.getResources().getStringArray(R.array.array_ngay_cung_hoang_dao);
        String lastEmotion = null;
        // Walking back from the last sign makes every click a change of sign, starting away from
        // the default. A reading that failed to update would repeat the previous one and fail the
        // inequality.
        for (int i = SIGNS.length - 1; i >= 0; i--) {
            activity.findViewById(SIGNS[i]).performClick();
            assertEquals(dates[i], text(activity, R.id.ngayCung));
            String emotion = text(activity, R.id.tinhCamDiscription);
            assertTrue(emotion.length() > 0 && !emotion.equals(lastEmotion));
            lastEmotion = emotion;
        }
    }
}
