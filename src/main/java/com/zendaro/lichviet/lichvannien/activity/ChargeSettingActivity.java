/*
 * A settings screen with one on/off option, stored as a boolean in the default SharedPreferences
 * under LOCK_SCREEN_KEY. onCreate gets the preferences, loads the saved value, then initViews
 * attaches the click listener and shows that value on the switch and its two labels. Tapping
 * either container flips the switch, saves the new state, and starts or stops ScreenStatusService
 * to match it.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.services.ScreenStatusService;

// ============================================================================
// CÀI ĐẠT
// ============================================================================
public class ChargeSettingActivity extends Activity {
    /**
     * Key under which the switch state is saved and read.
     */
    public static String LOCK_SCREEN_KEY = "key_lockscreen";
    private boolean lockScreenEnabled;
    private SharedPreferences prefs;
    private TextView firstLabel, secondLabel;
    private SwitchCompat chargeSwitch;
    /**
     * Both containers share one branch, so tapping the row or the switch area toggles the same
     * way. isChecked is read after setChecked, so the saved value and the service action follow
     * the new state.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.setting_bt_up:
                    finish();
                    return;
                case R.id.setting_charge_checkbox_container:
                case R.id.setting_charge_container:
                    chargeSwitch.setChecked(!chargeSwitch.isChecked());
                    prefs.edit().putBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, chargeSwitch.isChecked()).apply();
                    if (chargeSwitch.isChecked()) {
                        // From API 26 (O) on, the service is started with startForegroundService;
                        // earlier versions use plain startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(new Intent(ChargeSettingActivity.this, ScreenStatusService.class));
                        } else {
                            startService(new Intent(ChargeSettingActivity.this, ScreenStatusService.class));
                        }
                    } else {
                        // The service is stopped by its class, so any Context works here.
                        stopService(new Intent(getApplicationContext(), ScreenStatusService.class));
                    }
                    setLabelsEnabled(chargeSwitch.isChecked());
                    return;
                default:
                    return;
            }
        }
    };
    private void loadSetting() {
        // A missing key reads as true, so before anything is saved the switch shows as on.
        this.lockScreenEnabled = this.prefs.getBoolean(LOCK_SCREEN_KEY, true);
    }

    /**
     * Needs setContentView and loadSetting to have run first, since it looks up views and reads
     * lockScreenEnabled.
     */
    public void initViews() {
        ((ImageButton) findViewById(R.id.setting_bt_up)).setOnClickListener(this.clickListener);
        ((RelativeLayout) findViewById(R.id.setting_charge_container)).setOnClickListener(this.clickListener);
        ((FrameLayout) findViewById(R.id.setting_charge_checkbox_container)).setOnClickListener(this.clickListener);
        this.firstLabel = (TextView) findViewById(R.id.setting_charge_tv_first);
        this.secondLabel = (TextView) findViewById(R.id.setting_charge_tv_second);
        this.chargeSwitch = (SwitchCompat) findViewById(R.id.setting_charge_checkbox);
        this.chargeSwitch.setChecked(this.lockScreenEnabled);
        setLabelsEnabled(this.lockScreenEnabled);
    }

    /**
     * Enables or greys out the two labels to mirror the switch; both must already be set by
     * initViews.
     */
    public void setLabelsEnabled(boolean enabled) {
        this.firstLabel.setEnabled(enabled);
        this.secondLabel.setEnabled(enabled);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prefs must be assigned before loadSetting, and the layout set before initViews looks up
        // views.
        super.onCreate(savedInstanceState);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.setting_screen_lock);
        loadSetting();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
