/*
 * Builds a settings screen with a back button, a spinner listing an "all" entry followed by the
 * quote categories from resources, and a row that opens ChargeSettingActivity. The spinner reads
 * its starting position from AppApplication.prefs and writes each new selection back under the
 * same key. The stored value is therefore a spinner position, not a category name.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zendaro.lichviet.lichvannien.AppApplication;
import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings: the quote category of the Day tab (stored as ID_SETTING_QUOTE: 0 all, n the n-th
 * category of array_category_quote) and the way to the lock-screen setting.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText("Cài đặt");
        ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
        findViewById(R.id.llbtnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> categories = new ArrayList<>();
        // Putting this entry first shifts every category by one, so position 0 means all and
        // position 3 is element 2 of array_category_quote.
        categories.add("Tất cả");
        categories.addAll(Arrays.asList(getResources().getStringArray(R.array.array_category_quote)));
        Spinner quoteSpinner = (Spinner) findViewById(R.id.settingQuote);
        quoteSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.item_spiner, categories));
        // The stored position has to stay within the list built above, which has one more entry
        // than array_category_quote.
        quoteSpinner.setSelection(AppApplication.prefs.getInt("ID_SETTING_QUOTE", 0));
        quoteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection change is saved at once, with no confirm step; only the position
                // is stored, never the label.
                AppApplication.prefs.putInt("ID_SETTING_QUOTE", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.settingLockScreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the lock-screen setting on top of this screen, which stays on the back
                // stack.
                startActivity(new Intent(SettingActivity.this, ChargeSettingActivity.class));
            }
        });
    }
}
