/*
 * Drives the main screen under Robolectric as a user would. startApp launches the splash screen,
 * checks that it finishes and starts MainActivity, then builds MainActivity from that same intent.
 * The tests then tap tabs or press back and read the result through shown. shown first runs the
 * main looper, so fragment transactions queued by a click are committed before the container is
 * read. exitStarted drains the activity's queue of started intents, so each test asks it only
 * once.
 */
package com.zendaro.lichviet.lichvannien;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendaro.lichviet.lichvannien.activity.ConvertFragment;
import com.zendaro.lichviet.lichvannien.activity.DailyCalendarFragment;
import com.zendaro.lichviet.lichvannien.activity.DiscoveryFragment;
import com.zendaro.lichviet.lichvannien.activity.ExitActivity;
import com.zendaro.lichviet.lichvannien.activity.MonthViewFragment;
import com.zendaro.lichviet.lichvannien.activity.PrayFragment;
import com.zendaro.lichviet.lichvannien.activity.RatingDialog;
import com.zendaro.lichviet.lichvannien.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        // Without idling, a tab click's replace transaction is still pending, and findFragmentById
        // would return the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static boolean exitStarted(MainActivity main) {
        // Each getNextStartedActivity call removes the intent it returns. The loop skips other
        // started intents, including those with no component, and stops at null once the queue is
        // empty.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ExitActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void opensOnTheDayTabAndEachTabShowsItsFragment() {
        MainActivity main = startApp();
        assertTrue(shown(main) instanceof DailyCalendarFragment);
        // The three arrays are parallel: tapping tabs[i] must show fragments[i] and colour only
        // titles[i]. The day tab comes last, so the loop also checks that returning to it works
        // after the other four.
        int[] tabs = {R.id.btn_month, R.id.btn_change, R.id.btn_pray, R.id.btn_more, R.id.btn_to_day};
        int[] titles = {R.id.title_month, R.id.title_change, R.id.title_pray, R.id.title_more, R.id.title_today};
        Class<?>[] fragments = {MonthViewFragment.class, ConvertFragment.class, PrayFragment.class,
                DiscoveryFragment.class, DailyCalendarFragment.class};
        int selected = main.getResources().getColor(R.color.common_signin_btn_default_background);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(fragments[i], shown(main).getClass());
            for (int title : titles) {
                // Exactly one title has the selected colour. For the month tab, title_month must
                // have it and the other four must not.
                assertEquals(title == titles[i], ((TextView) main.findViewById(title)).getCurrentTextColor() == selected);
            }
        }
    }

    @Test
    public void aRecreatedActivityShowsItsDayFragmentAlone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btn_month).performClick();
        // Idles so the month fragment is really in place before recreating, which gives the
        // single-fragment check below its meaning.
        shown(controller.get());
        MainActivity main = controller.recreate().get();
        assertTrue(shown(main) instanceof DailyCalendarFragment);
        // A count of one means recreation did not keep the month fragment beside a new day
        // fragment.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backGoesToTheDayTabThenTheRatingDialogWhoseOkExits() {
        MainActivity main = startApp();
        main.findViewById(R.id.btn_month).performClick();
        assertTrue(shown(main) instanceof MonthViewFragment);
        // From any other tab, back returns to the day tab instead of leaving, and shows no dialog.
        main.onBackPressed();
        assertTrue(shown(main) instanceof DailyCalendarFragment);
        assertNull(ShadowDialog.getLatestDialog());

        // Back on the day tab opens the rating dialog. Its OK stays disabled until the rating bar
        // holds a value.
        main.onBackPressed();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView ok = dialog.findViewById(R.id.btn_ok);
        assertFalse(ok.isEnabled());
        ((RatingBar) dialog.findViewById(R.id.smile_rating)).setRating(5);
        ok.performClick();
        assertTrue(exitStarted(main));
        assertTrue(main.isFinishing());
    }

    /**
     * The flag is written before the app starts, so back on the day tab skips the dialog and the
     * double-press rule applies instead.
     */
    @Test
    public void afterDontRemindOnlyTwoBacksWithinTwoSecondsExit() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("DONT_REMIND_RATE", true).commit();
        MainActivity main = startApp();
        main.onBackPressed();
        // 2100 ms puts the second press outside the 2 s window, so it starts a new window instead
        // of exiting. The third press, with no time passed, falls inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        main.onBackPressed();
        assertTrue(exitStarted(main));
        assertTrue(main.isFinishing());
    }
}
