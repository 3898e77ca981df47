/*
 * Checks the readings the Xem sao screen shows for a sex and a birth year: cung, hành and mạng,
 * the sao of the year with its text, and the hạn with its text. Ages are relative to the current
 * year, so each case is chosen through THIS_YEAR and stays at the same age whenever the tests run.
 * One test starts the screen with MainActivity's statics cleared.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class XemSaoActivityTest {
    /**
     * Spinner positions of the sex choice.
     */
    private static final int MAN = 0, WOMAN = 1;
    /** Ages count the birth year as 1, as the screen does: THIS_YEAR - 36 is aged 37. */
    private static final int THIS_YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private static String show(XemSaoActivity activity, int sex, int year, int id) {
        // Chooses on the spinners, then reads one text view of the updated screen.
        PagesTestSupport.choose(activity, R.id.spinnerSex, sex, R.id.spinnerYear, year);
        return text(activity, id);
    }

    private static String text(XemSaoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aWomanShowsHerSaoHanCungAndMenh() {
        XemSaoActivity activity = PagesTestSupport.start(XemSaoActivity.class);
        // The cung block holds four lines: year, tuổi, cung and hành.
        assertEquals("Năm: 1990\nTuổi: Canh Ngọ\nCung: Cấn\nHành: Thổ",
                show(activity, WOMAN, 1990, R.id.contentCungBatTrach));
        assertEquals("Giới tính: Nữ", text(activity, R.id.sex));
        assertEquals("Năm sinh: 1990", text(activity, R.id.born));
        assertTrue(text(activity, R.id.contentTuoiMang).contains("Mạng: Lộ Bàng Thổ"));

        // Aged 37: the first sao row and the second hạn row.
        assertEquals("Sao: Kế Đô", show(activity, WOMAN, THIS_YEAR - 36, R.id.star));
        // The long texts are string resources, so they are compared with getString rather than
        // written out.
        assertEquals(activity.getString(R.string.SaoKeDo), text(activity, R.id.contentBinhSao));
        assertEquals("Hạn: Tam Kheo", text(activity, R.id.han));
        assertEquals(activity.getString(R.string.SaoTamKheo), text(activity, R.id.contentBinhHan));
    }

    @Test
    public void opensInANewProcessBeforeAnyMainActivity() {
        // Android restores the top screen alone: no MainActivity has run and no font is made.
        MainActivity.currentActivity = null;
        // With these statics cleared, XemSaoActivity has to start without a MainActivity or its
        // typefaces.
        MainActivity.regularTypeface = MainActivity.boldTypeface = null;
        XemSaoActivity activity = Robolectric.buildActivity(XemSaoActivity.class).setup().get();
        assertEquals("Xem sao coi hạn", text(activity, R.id.titleHeader));
    }

    @Test
    public void aChildUnderTenHasASao() {
        XemSaoActivity activity = PagesTestSupport.start(XemSaoActivity.class);
        // Born this year makes the child aged 1.
        assertEquals("Sao: La Hầu", show(activity, MAN, THIS_YEAR, R.id.star));
        // A year from 2020 on still has its tuổi and mạng.
        assertTrue(text(activity, R.id.contentTuoiMang).startsWith("Tuổi: "));
        // THIS_YEAR - 8 is aged 9.
        assertEquals("Sao: Thuỷ Diệu", show(activity, WOMAN, THIS_YEAR - 8, R.id.star));
    }

    @Test
    public void theFallbackHanIsTheFirstOfTheOwnSexsList() {
        XemSaoActivity activity = PagesTestSupport.start(XemSaoActivity.class);
        // A child matches a sao row but no hạn row.
        assertEquals("Hạn: Huỳnh Tuyền", show(activity, WOMAN, THIS_YEAR - 4, R.id.han));
        assertEquals(activity.getString(R.string.SaoHuynhTuyen), text(activity, R.id.contentBinhHan));
        assertEquals("Hạn: Toán Tận", show(activity, MAN, THIS_YEAR - 4, R.id.han));
        // Past 100 no sao row matches either, and the child's sao is not left standing.
        assertEquals("Hạn: Huỳnh Tuyền", show(activity, WOMAN, 1900, R.id.han));
        // The star label is rewritten with an empty name rather than keeping the sao of the child
        // chosen just before.
        assertEquals("Sao: ", text(activity, R.id.star));
    }
}
