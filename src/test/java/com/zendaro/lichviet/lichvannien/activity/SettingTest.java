/*
 * Checks that the quote category picked on the settings screen is stored in AppApplication.prefs
 * under ID_SETTING_QUOTE, is shown again when the screen is reopened and decides the quote that a
 * newly started MainActivity shows. Also checks that the lock screen row opens
 * ChargeSettingActivity.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.AppApplication;
import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private SettingActivity screen;

    @Before
    public void openSettings() {
        // Each test starts from a newly built settings screen.
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String chosen(Activity settings) {
        Spinner spinner = settings.findViewById(R.id.settingQuote);
        // Reads the text of the row the spinner shows; the cast requires that row to be a
        // TextView.
        return ((TextView) spinner.getSelectedView()).getText().toString();
    }

    @Test
    public void aCategoryChosenHereIsTheOneTheDayTabShows() {
        // With nothing stored, position 0 is selected.
        assertEquals("Tất cả", chosen(screen));
        ((Spinner) screen.findViewById(R.id.settingQuote)).setSelection(3);
        // The spinner's listener, which stores the choice, runs only once the looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // 0 is all categories, so 3 is the third of array_category_quote.
        assertEquals(3, AppApplication.prefs.getInt("ID_SETTING_QUOTE", 0));
        assertEquals("Tình yêu", chosen(screen));
        // Opened again, the screen shows the stored choice.
        assertEquals("Tình yêu", chosen(Robolectric.buildActivity(SettingActivity.class).setup().get()));
        // A MainActivity built after the choice was stored shows a quote of that category in its
        // quoting view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Yêu nhau mấy núi cũng trèo, mấy sông cũng lội, mấy đèo cũng qua.",
                ((TextView) main.findViewById(R.id.quoting)).getText().toString());
    }

    @Test
    public void theLockScreenRowOpensItsSetting() {
        screen.findViewById(R.id.settingLockScreen).performClick();
        // The intent started by the click is read back from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChargeSettingActivity.class.getName(), intent.getComponent().getClassName());
    }
}
