/*
 * Hosts DiscoveryFragment in a bare FragmentActivity and checks that each tile tap starts the
 * expected activity. Some of those activities are then built from the captured intents so their
 * header titles can be checked. Each tap's intent is read from the application shadow's queue, one
 * per tap.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private FragmentActivity host;

    @Before
    public void showTiles() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment fills the activity's content view, and commitNow adds it at once, so its
        // views exist before any test taps them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoveryFragment()).commitNow();
    }

    private Intent tapTile(int id) {
        host.findViewById(id).performClick();
        // Reads the application's queue of started activities; each read removes one, so this
        // returns the intent from this tap as long as no earlier start is left unread.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.titleHeader)).getText().toString();
    }

    @Test
    public void eachTileOpensItsScreen() {
        assertEquals("Tiện ích", title(host));
        assertEquals(View.GONE, host.findViewById(R.id.llbtnLeft).getVisibility());
        int[] tiles = {R.id.tuvi, R.id.phongTuc, R.id.cungHoangDao, R.id.xemSao,
                R.id.danhNgon, R.id.leHoi, R.id.setting, R.id.vankhan};
        // A parallel array: tile i must start screens[i].
        Class<?>[] screens = {TuviActivity.class, PhongtucActivity.class, CungHoangDaoActivity.class, XemSaoActivity.class,
                DanhNgonActivity.class, LeHoiActivity.class, SettingActivity.class, PrayActivity.class};
        Intent[] started = new Intent[tiles.length];
        for (int i = 0; i < tiles.length; i++) {
            started[i] = tapTile(tiles[i]);
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        // Indices 4 to 6 are the quotes, festival and settings screens, each built from the intent
        // its tile started so that any extras the tile set are used.
        assertEquals("Danh Ngôn", title(Robolectric.buildActivity(DanhNgonActivity.class, started[4]).setup().get()));
        assertEquals("Tất cả lễ hội", title(Robolectric.buildActivity(LeHoiActivity.class, started[5]).setup().get()));
        assertEquals("Cài đặt", title(Robolectric.buildActivity(SettingActivity.class, started[6]).setup().get()));
    }

    @Test
    public void thePrayerTileShowsThePrayerList() {
        PrayActivity pray = Robolectric.buildActivity(PrayActivity.class, tapTile(R.id.vankhan)).setup().get();
        ListView list = pray.findViewById(R.id.listVanKhan);
        // The first row is inflated straight from the adapter with no convertView, so it can be
        // read without the list being laid out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Tết Nguyên Đán", ((TextView) first.findViewById(R.id.titleMain)).getText().toString());
        assertEquals("Văn Khấn", title(pray));
    }
}
